// Plain stand-in of ShareSDK's hook for dressing its sign-in page. The stand-in shows no sign-in
// page, so nothing creates an adapter or calls onCreate; the page settings do nothing.
package cn.sharesdk.framework.authorize;

import cn.sharesdk.framework.TitleLayout;

public class AuthorizeAdapter {

    private TitleLayout titleLayout;

    public void onCreate() {
    }

    public TitleLayout getTitleLayout() {
        return titleLayout;
    }

    public void hideShareSDKLogo() {
    }

    public void disablePopUpAnimation() {
    }
}
