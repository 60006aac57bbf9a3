/*
 * A dialog with two image buttons, each opening a different vehicle screen for the id given at
 * construction. The id is stored once in the constructor, and whichever click handler fires
 * forwards it under the "Id" extra. ButterKnife connects the views and handlers in onCreate.
 */
package com.galvonor.truemarkets.ui.main.vehicles.dialogcar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.ui.main.vehicles.list.ViewAsListCarActivity;
import com.galvonor.truemarkets.ui.main.vehicles.map.ViewAsMapCarActivity;

public class ChooseCarDialog extends AppCompatDialog {
    @BindView(R.id.imgMap)
    AppCompatImageView imgMap;
    @BindView(R.id.imgList)
    AppCompatImageView imgList;
    private String id;

    public ChooseCarDialog(Context context,String id) {
        super(context);
        this.id = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_dialog);
        // Binding has to come after setContentView, because the views are looked up in the layout
        // that call inflates.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.imgMap)
    void NextToMap() {
        Intent map=new Intent(getContext(), ViewAsMapCarActivity.class);
        // Both handlers use the same extra key, so either target screen receives the id under the
        // same name.
        map.putExtra("Id",id);
        getContext().startActivity(map);
    }

    @OnClick(R.id.imgList)
    void NextToList() {
        Intent list=new Intent(getContext(), ViewAsListCarActivity.class);
        list.putExtra("Id",id);
        getContext().startActivity(list);
    }
}
