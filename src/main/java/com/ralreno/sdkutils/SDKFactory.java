/*
 * Maps an SDKType to a new SDKDelegate. SDK_Syvimex and SDK_UC each get a fresh wrapper, while
 * SDK_Null or a null type returns null, which callers must check.
 */
package com.ralreno.sdkutils;

public class SDKFactory {


    public static enum SDKType {
        SDK_Null, SDK_Syvimex, SDK_UC
    }



    public static SDKDelegate createByType(SDKType type) {
        if(type==SDKType.SDK_Syvimex)
            return new SyvimexSDK();
        else if(type==SDKType.SDK_UC)
            return new UCSDK();
        else
            return null;
    }

}
