// Stand-in for the myTarget SDK (an ad service, not rebuilt): the targeting sent with a request.
package com.my.target.common;

public class CustomParams {
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    private Integer age;
    private Integer gender;

    public Integer getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public Integer getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
}
