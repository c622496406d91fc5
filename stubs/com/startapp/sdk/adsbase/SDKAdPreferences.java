// Stand-in for the StartApp SDK (an ad service, not rebuilt): the SDK-wide ad preferences.
package com.startapp.sdk.adsbase;

public class SDKAdPreferences {
    public enum Gender { MALE, FEMALE }

    public Integer age;
    public Gender gender;

    public void setAge(Integer age) { this.age = age; }
    public void setGender(Gender gender) { this.gender = gender; }
}
