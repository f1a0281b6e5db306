package com.lantevik.sidebarbrowser;

import android.os.Handler;
import android.os.Message;

// 메인 핸들러 클래스
final class MainHandler extends Handler {
    final SidebarBrowserMainActivity host;

    MainHandler(SidebarBrowserMainActivity sidebarbrowsermainactivity) {
        host = sidebarbrowsermainactivity;
    }

    /**
     * On any message, the task moves to the back now and the icon window starts 300 ms later.
     */
    @Override
    public final void handleMessage(Message message) {
        // 300ms 후 IconWindow를 띄우고 액티비티를 백그라운드로 보낸다
        new Handler().postDelayed(new IconWindowStarter(this), 300L);
        host.moveTaskToBack(true);
    }
}
