/*
 * A Dialog with a translucent no-title theme whose layout depends on the dialogType given at
 * construction. Type 1 shows a title, text and confirm button, type 2 an about layout with a
 * confirm button, and type 4 a title, text, cancel and confirm button. Any other type sets no
 * content view. The listeners are public fields read once in onCreate, so they must be set before
 * the dialog is first shown. The context-only constructor forces type 2 and leaves title and text
 * unset.
 */
package com.lantevik.sidebarbrowser.window;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lantevik.sidebarbrowser.R;

public final class MessageDialog extends Dialog {

    int dialogType;
    String titleText; // 다이얼로그 제목
    String contentText; // 다이얼로그 내용
    TextView titleView;
    TextView contentView;
    Button confirmButton;
    Button cancelButton;
    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        // A fresh LayoutParams replaces the window attributes, dimming whatever is behind the
        // dialog to 80%.
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.8f;
        getWindow().setAttributes(lpWindow);

        // Each findViewById result is null-checked, so a layout lacking an id simply skips that
        // view.
        switch (this.dialogType) {
            case 1:
                this.setContentView(R.layout.confirmdialog);
                this.titleView = (TextView) this.findViewById(R.id.tv_title);
                if (this.titleView != null)
                    this.titleView.setText(this.titleText);

                this.contentView = (TextView) this.findViewById(R.id.tv_content);
                if (this.contentView != null)
                    this.contentView.setText(this.contentText);

                this.confirmButton = (Button) this.findViewById(R.id.confirmBtn);
                // A null confirmListener leaves the button with no click handler; this type does
                // not fall back to dismissing.
                if (this.confirmButton != null)
                    this.confirmButton.setOnClickListener(this.confirmListener);
                break;
            case 2:
                this.setContentView(R.layout.aboutdialog);
                this.confirmButton = (Button) this.findViewById(R.id.confirmBtn);
                if (this.confirmButton != null) {
                    // The about dialog falls back to DismissListener, so its button still closes
                    // it when no listener was set.
                    if (this.confirmListener != null) {
                        this.confirmButton.setOnClickListener(this.confirmListener);
                    } else {
                        this.confirmButton.setOnClickListener(new DismissListener(this));
                    }
                }
                break;

            case 4:
                this.setContentView(R.layout.alertdialog);
                this.titleView = (TextView) this.findViewById(R.id.tv_title);
                if (this.titleView != null)
                    this.titleView.setText(this.titleText);

                this.contentView = (TextView) this.findViewById(R.id.tv_content);
                if (this.contentView != null)
                    this.contentView.setText(this.contentText);

                this.cancelButton = (Button) this.findViewById(R.id.cancelBtn);
                if (this.cancelButton != null)
                    this.cancelButton.setOnClickListener(this.cancelListener);

                this.confirmButton = (Button) this.findViewById(R.id.confirmBtn);
                if (this.confirmButton != null)
                    this.confirmButton.setOnClickListener(this.confirmListener);
                break;
        }
    }

    public MessageDialog(Context context, int type, String title, String contents) {
        // Both constructors use the platform's translucent no-title theme.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.dialogType = type;
        this.titleText = title;
        this.contentText = contents;
    }

    public MessageDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        // Only the type is set here; type 2 never reads titleText or contentText, which stay null.
        this.dialogType = 2;
    }


}
