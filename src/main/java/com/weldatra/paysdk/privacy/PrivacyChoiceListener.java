/*
 * Callback through which the privacy dialog reports whether the user accepted or declined.
 */
package com.weldatra.paysdk.privacy;

public interface PrivacyChoiceListener {
    /**
     * @param choice true：同意，false：不同意
     */
    void onChoice(boolean choice);
}
