/*
 * Carries six public boolean flags that all start as true and that callers read or set directly,
 * and formats them into one readable string.
 */
package com.bytedance.sdk.openadsdk.core.clicks;

public class ClickArea {
    /**
     * Nothing validates or groups these flags, so an instance that nobody changes reports all six
     * as true.
     */
    public boolean clickUpperContentArea = true;
    public boolean clickUpperNonContentArea = true;
    public boolean clickLowerContentArea = true;
    public boolean clickLowerNonContentArea = true;
    public boolean clickButtonArea = true;
    public boolean clickVideoArea = true;

    @Override
    public String toString() {
        // Fields are listed in declaration order; with only clickVideoArea set to false, the
        // string ends with ", clickVideoArea=false}".
        StringBuilder builder = new StringBuilder("ClickArea{clickUpperContentArea=");
        builder.append(this.clickUpperContentArea);
        builder.append(", clickUpperNonContentArea=");
        builder.append(this.clickUpperNonContentArea);
        builder.append(", clickLowerContentArea=");
        builder.append(this.clickLowerContentArea);
        builder.append(", clickLowerNonContentArea=");
        builder.append(this.clickLowerNonContentArea);
        builder.append(", clickButtonArea=");
        builder.append(this.clickButtonArea);
        builder.append(", clickVideoArea=");
        builder.append(this.clickVideoArea);
        builder.append('}');
        return builder.toString();
    }
}
