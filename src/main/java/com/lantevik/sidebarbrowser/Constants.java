package com.lantevik.sidebarbrowser;

/**
 * These fields are static but not final, so any code can change them at runtime.
 */
public final class Constants {
    public static boolean debugMode = false;				// 디버그 모드 플래그
    public static boolean adsEnabled = true;								// 광고 활성화 플래그
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";				// 구글 광고 단위 ID
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";			// 구글 전면 광고 단위 ID
    public static String urqaApiKey = "YOUR_URQA_API_KEY";						  // URQA 세션 키
    /**
     * AddBookmarkMenuListener puts the page data into the intent under these keys. The receiving
     * activity must read the same keys.
     */
    public static String extraTitle = "extra_title";							// 인텐트 extra 키: 제목
    public static String extraAddress = "extra_address";						// 인텐트 extra 키: 주소
    public static String extraFavicon = "extra_favicon";						// 인텐트 extra 키: 파비콘
    public static String firstExecute = "first_execute";						// 최초 실행
    public static String searchUrlPrefix = "http://www.google.com/search?q=";   // 검색 접두 주소
    public static int faviconWidth = 500;									// 파비콘 너비
    public static int faviconHeight = 500;									// 파비콘 높이
}
