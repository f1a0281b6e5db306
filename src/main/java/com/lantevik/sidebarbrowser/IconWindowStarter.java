/*
 * Runnable posted by MainHandler; when run, it passes the handler's host activity and the
 * IconWindow class to StandOutWindow.a.
 */
package com.lantevik.sidebarbrowser;

import com.lantevik.sidebarbrowser.window.IconWindow;

import wei.mark.standout.StandOutWindow;

// IconWindow 시작 클래스
final class IconWindowStarter implements Runnable {
    final MainHandler handler;		// 메인 핸들러 참조

    IconWindowStarter(MainHandler mainhandler) {
        handler = mainhandler;
    }

    @Override
    public final void run() {
        StandOutWindow.a(handler.host, IconWindow.class);
    }
}
