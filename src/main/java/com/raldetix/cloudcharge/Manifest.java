/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.raldetix.cloudcharge;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.raldetix.cloudcharge.permission.JPUSH_MESSAGE";
  }
}
