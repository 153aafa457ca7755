/*
 * Plain holder for one task's string fields, with a getter and setter for each and no checks, so
 * any field is null until set. In this document, parsefollowup sets only the date, update and file
 * name. NewTaskListAdapter reads those three plus the download value.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.taskmgmt;

public class TaskDetailModel {

    String TaskName;
    String AssignTaskTo;
    String Givenby,taskupdate;
    String taskId,taskImage;
    /**
     * These are the history-row values that NewTaskListAdapter writes into a row's text views.
     */
    String taskdate,taskfilename,taskdownload;

    public String getTaskName() {
        return TaskName;
    }

    public void setTaskName(String taskName) {
        TaskName = taskName;
    }

    public String getAssignTaskTo() {
        return AssignTaskTo;
    }

    public void setAssignTaskTo(String assignTaskTo) {
        AssignTaskTo = assignTaskTo;
    }

    public String getGivenby() {
        return Givenby;
    }

    public void setGivenby(String givenby) {
        Givenby = givenby;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskdate() {
        return taskdate;
    }

    public void setTaskdate(String taskdate) {
        this.taskdate = taskdate;
    }

    public String getTaskupdate() {
        return taskupdate;
    }

    public void setTaskupdate(String taskupdate) {
        this.taskupdate = taskupdate;
    }

    public String getTaskfilename() {
        return taskfilename;
    }

    public void setTaskfilename(String taskfilename) {
        this.taskfilename = taskfilename;
    }

    public String getTaskdownload() {
        return taskdownload;
    }

    public void setTaskdownload(String taskdownload) {
        this.taskdownload = taskdownload;
    }

    public String getTaskImage() {
        return taskImage;
    }

    public void setTaskImage(String taskImage) {
        this.taskImage = taskImage;
    }
}
