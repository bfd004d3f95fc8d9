/*
 * Inherits every view and action of chatbottemplateSetupTab1, and overriding templateName is its
 * only change, so each template call the parent makes uses this name.
 */
package com.selvonix.wayaa.ui.main;

/**
 * "Automate Support" template tab: the same page as the online-order tab, applying the support
 * template.
 */
public class chatbottemplateSetupTab2 extends chatbottemplateSetupTab1 {

    @Override
    String templateName() {
        return "automate_support";
    }
}
