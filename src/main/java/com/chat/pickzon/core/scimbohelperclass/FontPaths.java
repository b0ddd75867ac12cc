/*
 * Returns fixed relative paths of font files, one static method per style, with no state or file
 * access. Two methods return the identical regular path, so editing one leaves the other
 * unchanged.
 */
package com.chat.pickzon.core.scimbohelperclass;

/**
 * Every method is static, so callers need no instance.
 */
public final class FontPaths {

    public static String getAvnNextLTProRegularName() {
        return "fonts/AvenirNextLTProRegular.ttf";
    }


    public static String getWhatsappFontStyle(){
        return "fonts/robotoregular.ttf";
    }


    public static String getWhatsappBoldFontStyle(){
        return "fonts/Roboto-Bold.ttf";
    }

    public static String getAvnNextLTProDemiName() {
        return "fonts/AvenirNextLTProDemi.ttf";
    }



    public static String getAvnNextLTProBoldName() {
        return "fonts/Avenir-Next-LT-Pro-bold.ttf";
    }




    public static String getRobotoRegularName() {
        return "fonts/robotoregular.ttf";
    }

    public static String getRobotoMediumName() {
        return "fonts/Roboto-Medium.ttf";
    }



}
