/*
 * Wraps a reply as a code, a message and a Serializable payload, so the whole object can be
 * serialized as one value.
 */
package com.evlaVan.appmodule.ui.base;

import java.io.Serializable;

public class BaseResponse implements Serializable {
   public static final String DEFAULT_ERROR_CODE = "-1";

   /**
    * Starts at DEFAULT_ERROR_CODE, so a response whose code is never set reads as the error code
    * "-1".
    */
   private String Code = DEFAULT_ERROR_CODE;
   private String Message;
   private Serializable Data;

   public String getCode() {
      return Code;
   }
   public void setCode(String code) {
      Code = code;
   }
   public String getMessage() {
      return Message;
   }
   public void setMessage(String message) {
      Message = message;
   }
   public Serializable getData() {
      return Data;
   }
   public void setData(Serializable data) {
      Data = data;
   }
   
   
}
