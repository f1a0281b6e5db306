package com.lantevik.sidebarbrowser;

/**
 * Selects which tracker SidebarBrowserApplication.getTracker returns. All listeners here use
 * APP_TRACKER.
 */
public enum TrackerType {
  // 트래커 종류: 애플리케이션 트래킹 / 전역 트래킹 / 전자 상거래 트래킹
  APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER,
}
