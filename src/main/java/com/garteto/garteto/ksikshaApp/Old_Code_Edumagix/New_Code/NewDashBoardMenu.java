/*
 * Activity that shows a menu screen. onCreate sets the content view first, so that setGui's
 * findViewById calls can find the toolbar views and the RecyclerView. setGui fills the school name
 * from UserInfo, wires the back button and loads the stored menu lists. Only after that does
 * onCreate give list_menu_items a grid layout manager, because that field is assigned inside
 * setGui.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.Old_Code.edu_other_application_features.preferences.UserInfo;
import com.garteto.garteto.ksikshaApp.R;

import java.util.ArrayList;

public class NewDashBoardMenu extends AppCompatActivity {

    TextView activity_name;
    ImageButton button_back;
    TextView txttoolbarschoolname;
    TextView user_name_ac;
    UserInfo userInfo;
    RecyclerView list_menu_items;
    ArrayList<String> menu_id_list;
    /**
     * Both lists are read from UserInfo in setGui, so they hold whatever was stored before this
     * screen opened.
     */
    ArrayList<String> menu_item_list;
    ArrayList<String> menu_item_name_list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_dash_board_menu);
        setGui();

        // Four columns per row. For example, 10 menu items would fill three rows laid out as 4, 4
        // and 2.
        GridLayoutManager mgridlayoutmanager = new GridLayoutManager(NewDashBoardMenu.this, 4);
        list_menu_items.setLayoutManager(mgridlayoutmanager);

    }

    public void setGui(){
        userInfo=new UserInfo(this);
        button_back = findViewById(R.id.button_back);
        txttoolbarschoolname = findViewById(R.id.txttoolbarschoolname);
        user_name_ac = findViewById(R.id.user_name_ac);
        // The toolbar shows the school name taken from stored user preferences; the second text
        // view gets the fixed label " Menu ".
        txttoolbarschoolname.setText(userInfo.schoolname());
        user_name_ac.setText(" Menu ");
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back button acts like the system Back key and then closes this
                // activity.
                onBackPressed();
                finish();
            }
        });
        list_menu_items =findViewById(R.id.list_menu_items);
        menu_item_list = userInfo.getMenu_item_list();
        menu_item_name_list=userInfo.getMenu_name_list();
    }
}
