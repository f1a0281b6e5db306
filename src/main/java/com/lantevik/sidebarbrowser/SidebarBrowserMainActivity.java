/*
 * Launcher entry that only posts a message to its handler; the handler does the work after
 * onCreate returns.
 */
package com.lantevik.sidebarbrowser;

import android.app.Activity;
import android.os.Bundle;

// 런처 액티비티: 아이콘 창을 띄우고 뒤로 물러난다
public class SidebarBrowserMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MainHandler(this).sendEmptyMessage(0);
    }
}
