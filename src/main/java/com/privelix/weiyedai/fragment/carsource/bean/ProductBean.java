/*
 * Declares an empty class; CarInfoBean's nested ProductBean shadows it there.
 */
package com.privelix.weiyedai.fragment.carsource.bean;

public class ProductBean {
}
