// Stand-in for ShareSDK's OnekeyShare (an outside service, not rebuilt): the look of the share UI.
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC
}
