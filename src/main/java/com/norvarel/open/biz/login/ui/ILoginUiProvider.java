/*
 * Declares what a login screen needs from its host: which login pages and third-party login ways
 * to offer, int values for images, colours and the cursor, display texts, links, and on/off
 * switches. The string constants name the pages and ways, and the two arrays group them.
 */
package com.norvarel.open.biz.login.ui;

import java.util.ArrayList;

public interface ILoginUiProvider {

    /**
     * 登录sdk的页面列表
     * */
    String TEL_LOGIN = "tel_login";
    String ACCOUNT_LOGIN = "account_login";
    String FAST_LOGIN = "fast_login";
    /**
     * Lists the three page keys above in declaration order. As an interface field it is implicitly
     * public, static and final.
     */
    String[] loginWays = { TEL_LOGIN, ACCOUNT_LOGIN, FAST_LOGIN };

    /**
     * 其他方式登录的列表
     * */
    String WECHAT_LOGIN = "wechat_login";
    String QQ_LOGIN = "qq_login";
    String ALIPAY_LOGIN = "alipay_login";
    /**
     * Keys for third-party logins, grouped here the same way loginWays groups the page keys.
     */
    String[] otherWays = { WECHAT_LOGIN, QQ_LOGIN, ALIPAY_LOGIN };

    /**
     * 登录界面的元素
     * */
    ArrayList<String> getLoginWays();

    ArrayList<String> getOtherWays();

    int getLoginBackground();

    int getAppLogo();

    String getAppName();

    boolean getClosePosition();

    int getCloseImage();

    String getDefaultLoginWay();

    String getNoCaptchaTip();

    String getClauseUrl();

    String getHelpUrl();

    String getPrivacyUrl();

    boolean showHelp();

    boolean isDebugMode();

    int getEditCursor();

    int getSmsCaptchaBottomLine();
    
    int getImageCaptchaBorderLine();

    int getHighLightTextColor();

    int getLoginButtonBackground();

    int getFastLoginDrawable();

    String getFastLoginTitle();

    int getLoadingIcon();

    int getLoginButtonTextColor();

    int getAccountLoginText();
}
