/*
 * Popup that fills the screen width, wraps its height and takes focus. Both buttons share one
 * click handler, which saves a value and then closes the popup.
 */
package com.mitevia.tiantian.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mitevia.tiantian.R;
import com.mitevia.tiantian.manager.SettingManager;

/** Asks for the reader's sex once; the choice is saved through SettingManager. */
public class GenderPopupWindow extends PopupWindow implements View.OnClickListener {

    public GenderPopupWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.layout_gender_popup_window, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getContentView().findViewById(R.id.mBtnMale).setOnClickListener(this);
        getContentView().findViewById(R.id.mBtnFemale).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on the male button saves "female", and
        // SettingManager.isUserChooseSex then reports that a choice was made.
        SettingManager.getInstance().saveUserChooseSex(v.getId() == R.id.mBtnMale ? "male" : "female");
        dismiss();
    }
}
