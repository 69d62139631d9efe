/*
 * Adds no members, so all behavior is inherited from AppEntry.
 */
package com.mellero.apps.papotownpreschool;

import air.com.adobe.appentry.AppEntry;

public class AIRAppEntry extends AppEntry {
}
