package com.privelix.weiyedai.fragment.login.bean;

/**
 * An item of a place list read from JSON text.
 */
public class JsonBean {
}
