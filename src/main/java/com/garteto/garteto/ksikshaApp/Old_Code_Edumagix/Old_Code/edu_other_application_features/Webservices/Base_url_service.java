/*
 * Holds the addresses of the server's web services. The base URLs each end in an ASMX service
 * file, and the method paths each start with a slash and name one web method. Appending a path to
 * a base URL gives that method's address in the ASMX form service/Method, so BaseUrl followed by
 * w_FillMenu ends in KshishaWebService.asmx/FillMenu. Every member is public static and not final,
 * so the values are shared by the whole process and any code can reassign one, changing the
 * address built by every later caller.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.Webservices;

public class Base_url_service {

    /**
     * Erp_path, Erp_Shiksha, BaseUrlupload and BaseUrl hold the same string, so any of them
     * reaches the same service; reassigning one field at runtime leaves the other three unchanged.
     */
    public static String Erp_path = "http://api.learnportal.example/KshishaWebService.asmx";
    /**
     * BaseUrlOld and tesingUrl both name EdumagixDownload.asmx but on different hosts and folders,
     * so one method path appended to each reaches two different servers.
     */
    public static String BaseUrlOld = "http://api.learnportal.example/EdumagixDownload.asmx";
    /**
     * BaseUrl_path and BaseUrlChat share host and folder and differ only in the service file they
     * end in.
     */
    public static String BaseUrl_path = "http://203.0.113.10/EdumadixWebService/pathfindercomplain.asmx";
    public static String Erp_Shiksha = "http://api.learnportal.example/KshishaWebService.asmx";
        public static String tesingUrl = "http://203.0.113.20/EdumadixWebService/EdumagixDownload.asmx";
    public static String BaseUrlChat = "http://203.0.113.10/EdumadixWebService/chatservice.asmx";
    public static String BaseUrlupload = "http://api.learnportal.example/KshishaWebService.asmx";

    /**
     * Erp_Acme sits on the same numeric host as tesingUrl but in its own folder and service file,
     * unlike every other base URL here.
     */
    public static String Erp_Acme = "http://203.0.113.20/acmewebservice/erpnew.asmx";
    public static String BaseUrl = "http://api.learnportal.example/KshishaWebService.asmx";
     /**
      * tesinguploadUrl shares host and folder with tesingUrl and differs only in the service file.
      */
     public static String tesinguploadUrl = "http://203.0.113.20/EdumadixWebService/edumagixupload.asmx";
    /**
     * From here on each value is a method path with no host, usable only once appended to a base
     * URL; with BaseUrl, w_sendrequest ends in KshishaWebService.asmx/sendrequest.
     */
    public static String w_sendrequest = "/sendrequest";

    /**
     * w_idproof and w_getidproof hold the same path, so both give the same address on a given base
     * URL.
     */
    public static String w_idproof="/idproof";
    public static String planname="/planname";

    public static String w_updateprofile="/updateprofile";
    public static String SendQuotation="/SendQuotation";
    public static String w_miscActivity="/miscActivity";

    public static String w_Ratelist="/Ratelist";
    public static String w_feeCalculation="/feeCalculation";
    public static String w_feepaid="/feepaid";
    public static String w_devicelist="/devicelist";
    public static String w_provideservice="/Servicelocation";
    public static String wallethistory="/wallethistory";
    public static String w_purchasedevice="/purchasedevice";
    public static String w_getdegree="/getdegree";
    public static String w_getboardrecive="/Boardname";
    public static String w_getexperience="/getexperience";
    public static String wclasses="/getClass";
    public static String wsections="/getSection";
    public static String wsubject="/getSubject";
    public static String wgetSubject="/getsubjecthomework";
    /**
     * Field names do not always match the path they hold: wgetstudentlist holds /getresult and
     * wmaxminmarkes holds /getmarksentry, so trace server calls by the string value, not the field
     * name.
     */
    public static String wgetstudentlist="/getresult";
    public static String wmaxminmarkes="/getmarksentry";
    /**
     * wuploadhomework holds only the method name TeacherWork, while w_uploadhomeworkdata also
     * carries its own uploadhomeworkdata.asmx service file, so that one must be appended to a
     * folder prefix rather than to a base URL that already ends in .asmx.
     */
    public static String wuploadhomework="/TeacherWork";
    public static String wuploadexam="/Insertexam";
    public static String wload_send_teacherhomwork="/homeworkdetails";
    public static String wgetmode="/getMode";
    public static String wgetroute="/getRoute";
    public static String wgetstopage="/getstop";
    public static String wgetvehicleno="/getvehicalno";
    public static String wgetsudentfortransport="/getsudentfortransport";
    public static String wuploadattandance="/InsertStudentTransportAttendance";
    public static String wWebdefaltureProcess= "/getdefaulterProcess";
    public static String wFeesdefaltures= "/getdefaulterResult";
    /**
     * wgetminimax (/getminmaxmarks) and wmaxminmarkes (/getmarksentry) are distinct paths despite
     * the similar names.
     */
    public static String wgetminimax= "/getminmaxmarks";
    public static String wdispaystudentdetails = "/displaystudentdetails";
    public static String w_newsdetails = "/newsdetails";

    public static String wappregister= "/Insertmobileappregistration";
    /**
     * wresendOTP and resendotp differ only in letter case, and wmatchotp holds /matchotp while
     * matchotps holds /VerifiedOTP, so these are separate strings; choose the field whose exact
     * value the target service exposes.
     */
    public static String wresendOTP= "/resendotp";
    public static String wmatchotp= "/matchotp";
    public static String wSendnotificaton= "/sendnotify";
    public static String w_FillMenu= "/FillMenu";

    public static String w_getattandance_details= "/attendancestatus";
    public static String w_getidproof = "/idproof";
    public static String w_incidentdetail= "/incidentdetail";
    public static String wAttandanceupload= "/InsertStudentAttendance";
    public static String w_Performancesummary= "/Performancesummary";
    public static String w_summarrydetails= "/summarrydetails";
    public static String w_Enquiry= "/Complain";
    public static String w_todaytransaction="/todaytransaction";
    public static String w_todayattandance="/todayattendance";
    public static String w_noticedetails="/noticedetails";

    public static String w_getfeecollection= "/getfeecollection";
    public static String w_Feedback= "/Feedback";
    public static String w_PerformanceDetails= "/PerformanceDetails";

    public static String w_getdocumentlist= "/Documentdetail";
    public static String wmarkesfor= "/getMarksfor";
    public static String w_balancecoin= "/balancecoin";

    public static String w_getenqrecive= "/getenqrecive";

    public static String wverifyuser= "/Serachuser";

    /**
     * Three login paths exist side by side (displayuserdetails, login and loginnew), each a
     * separate web method; the caller decides which one it sends to.
     */
    public static String wuserLogin= "/displayuserdetails";
    public static String wuserLogin_new= "/login";
    public static String wuserLogin_news= "/loginnew";

    /**
     * wusertype_change holds /displayuserdetailsfor, a different method from the
     * /displayuserdetails held by wuserLogin, even though one path starts with the other.
     */
    public static String wusertype_change= "/displayuserdetailsfor";

    public static String wuserLogin_forgot= "/ForgotPassword";
    public static String wuserLogin_ResetPassword= "/resetpassword";

    //Gallery Edumagix
    public static String EventGallery="/Fillpicture";
    /**
     * EventGallery holds /Fillpicture and Gallery holds /Fillevent; pick by the path value, not by
     * the field name.
     */
    public static String Gallery="/Fillevent";

    //Leave
    public static String leave_details="/leavedetails";
    public static String Insertleave="/Insertleave";

    //schedule
    public static String w_uploadhomeworkdata="/uploadhomeworkdata.asmx/TeacherWork";

    //teacher verify
    public static String wchekdeviceregistration="/chekdeviceregistration";
    public static String wdeviceregistration="/deviceregistration";

    //manage student
    public static String wuploadtransportattance_new="/getsudentfortransportwithoutstop";


    //Chat public static String
    public static String insertchat= "/insertmychat";
    public static String viewchatdetails= "/viewchatdetails";
    public static String showchat= "/showchat";

    //Complain public static String
    public static String showcomplain= "/showcomplain";

    //registration public static String
    public static String registration= "/TeacherRegistration";
    public static String matchotps= "/VerifiedOTP";
    public static String resendotp= "/ResendOTP";

    //verify public static String
    public static String filldetails= "/filldetails";
    public static String checkbalance= "/checkbalance";

    public static String getmonthlist= "/getmonthlist";
    public static String feeCalculationnew= "/feeCalculationnew";
    public static String accoundetail= "/accoundetail";

    //fee fall public static String
    public static String getperiod= "/getperiod";
    public static String getexam= "/getexam";
    public static String branchdetail= "/branchdetail";
    public static String getsession= "/getsession";

    //account add
    public static String addcontact= "/addcontact";
    public static String subjectdropdownbind= "/subjectdropdownbind";
    public static String classdropdownbind= "/classdropdownbind";


    //Account
    public static String companydetail= "/companydetail";
    public static String visitdetails= "/visitdetails";
    /**
     * comp_details holds /searchcompanydetail, a different method from companydetail's
     * /companydetail.
     */
    public static String comp_details= "/searchcompanydetail";
    public static String create_profile= "/create_profile";

    public static String LeadEntryDirect= "/LeadEntryDirect";
    public static String FollowLeadCompanyDetailsFill= "/FollowLeadCompanyDetailsFill";
    public static String DashBoard= "/Dashboard";
    public static String ConfirmedStudent= "/ConfirmedStudent";
    public static String ContactedStudent= "/ContactedStudent";
    public static String Blockstatus= "/Blockstatus";

    public static String LeadEntry= "/LeadEntry";

    public static String TaskAssignment= "/TaskAssignment";
    public static String RefundReason= "/RefundReason";
    public static String Requestforreturn= "/Requestforreturn";
    public static String LeadEntryDetails= "/LeadEntryDetails";
    public static String LeadEntryDetailsbyfilter= "/LeadEntryDetailsbyfilter";
    public static String Quotationdetails= "/Quotationdetails";

    public static String InsertOrderNew= "/InsertOrderNew";
    public static String OrdernewDirect= "/OrdernewDirect";
    public static String Followhistory= "/Followhistory";
    /**
     * LeadExecutiveDropdown holds /FollowLeadExecutiveDropdown, so its value carries a prefix its
     * name lacks.
     */
    public static String LeadExecutiveDropdown= "/FollowLeadExecutiveDropdown";
    public static String LeadStatusDropdown= "/LeadStatusDropdown";
    public static String LeadPurposeDropdown= "/LeadPurposeDropdown";
    public static String LeadFollowUpInsert= "/LeadFollowUpInsert";
    public static String LeadItemDetails= "/LeadItemDetails";
    public static String Ordernewitems= "/Ordernewitems";

    public static String CreateIndent= "/CreateIndent";
    public static String indentforDropdown= "/indentforDropdown";

    /**
     * account_code holds the method path /CompanyNamefororder and is a method path like the others
     * despite its name.
     */
    public static String account_code= "/CompanyNamefororder";

    //Visit
    public static String visitStatusDropdown= "/visitstatusFill";
    public static String visitInsertFollowUp= "/visitInsertFollowUp";
    public static String visitHistoryFill= "/visitHistoryFill";

    //pending task
    public static String pendingTaskFill= "/pendingTaskFill";
    public static String TaskstatusFill= "/TaskstatusFill";
    public static String TaskFollowUpinsert= "/TaskFollowUpinsert";
    public static String TaskclientReferenceFill= "/TaskclientReferenceFill";
    public static String TaskHistoryFill= "/TaskHistoryFill";


    //Enquiry
    public static String tutorbyfilter= "/StudentEnquiryFilter";
    public static String StudentEnquirydetails= "/StudentEnquirydetails";
    public static String StudentConfirmeddetails= "/StudentConfirmeddetails";
    public static String StudentContacteddetails= "/StudentContacteddetails";

    //web service List;
    public static String Unit= "/Unit";
    public static String listItem= "/ItemNameFill";
    public static String ItemNameDropdown= "/ItemNameDropdown";
    public static String Deleteworksheet= "/deleteworksheet";
    public static String OrdernewitemsDetails= "/OrdernewitemsDetails";

    public static String FinancialYear= "/FinancialYear";
    public static String CompanyName= "/CompanyName";
    public static String ItemNameFillWithCode= "/ItemNameFillWithCode";
    public static String RequestByDropdown= "/RequestByDropdown";
    /**
     * sendattendance holds the same path as wAttandanceupload, so both address the same method on
     * a given base URL.
     */
    public static String sendattendance= "/InsertStudentAttendance";
    public static String veryfymobile= "/veryfymobile";
    public static String VerifiedOTPnew= "/VerifiedOTPnew";

}
