// Compile-only stand-in for the response listener RequestParcel writes, used only by code that the app never runs.
package model;

public class ResponseData {
}
