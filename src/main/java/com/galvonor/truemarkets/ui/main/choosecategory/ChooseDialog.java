/*
 * Dialog that carries one id and lets the user open it either on a map or as a list. The id given
 * to the constructor is passed as the "Id" extra to whichever screen is tapped, and a null id is
 * passed on unchanged.
 */
package com.galvonor.truemarkets.ui.main.choosecategory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvonor.truemarkets.R;
import com.galvonor.truemarkets.ui.main.properties.list.ViewAsListActivity;
import com.galvonor.truemarkets.ui.main.properties.map.ViewAsMapActivity;

public class ChooseDialog extends AppCompatDialog {
    @BindView(R.id.imgMap)
    AppCompatImageView imgMap;
    @BindView(R.id.imgList)
    AppCompatImageView imgList;
    private String id;

    public ChooseDialog(Context context, String Id) {
        super(context);
        id = Id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks up imgMap and imgList in it.
        setContentView(R.layout.choose_dialog);

        ButterKnife.bind(this);


    }

    @OnClick(R.id.imgMap)
    void NextToMap() {
        Intent intent = new Intent(getContext(), ViewAsMapActivity.class);
        intent.putExtra("Id", id);
        // Started from the dialog's context; the dialog itself is left showing.
        getContext().startActivity(intent);
    }

    @OnClick(R.id.imgList)
    void NextToList() {
        Intent intent = new Intent(getContext(), ViewAsListActivity.class);
        intent.putExtra("Id", id);
        getContext().startActivity(intent);
    }


}
