/*
 * An empty PopupWindow subclass that adds nothing to the platform class.
 */
package com.mitevia.tiantian.view;

import android.widget.PopupWindow;

public class LoginPopupWindow extends PopupWindow {
}
