// Compile-only stand-in for the response listener RequestParcel writes, used only by code no job reaches.
package model;

public class ResponseData {
}
