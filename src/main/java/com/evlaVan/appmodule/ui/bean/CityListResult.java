/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.evlaVan.appmodule.ui.bean;

public class CityListResult {
}
