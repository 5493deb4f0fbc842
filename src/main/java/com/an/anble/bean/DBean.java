package com.an.anble.bean;

/**
 * Reply of the device upload endpoints. Callers only need the call to succeed, so no field is
 * read.
 */
public class DBean {
}
