/*
 * Holds a JSON reply's code, message and data, and parses replies with Gson into a Type assembled
 * by TypeBuilder.
 */
package com.privelix.weiyedai.bean;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class ResultBean<T> {

    public int code;
    public String msg;
    public T data;


    /**
     * The caller's T is not checked against clas, so a mismatch fails only when data is read, with
     * a ClassCastException; Gson returns null for empty input.
     */
    public static <T> ResultBean<T> parseData(String jasonData,Class<?> clas){

        // 生成类型
        Type objectType = TypeBuilder
                .newInstance(ResultBean.class)
                .addTypeParam(clas)
                .build();


        return new Gson().fromJson(jasonData,objectType);

    }

    public static <T> ResultBean<T> parseResult(String jasonResult){

        // 生成类型
        Type objectType = TypeBuilder
                .newInstance(ResultBean.class)
                .build();


        return new Gson().fromJson(jasonResult,objectType);

    }

    /**
     * Works like parseData, but nests the element type inside List.
     */
    public static <T> ResultBean<List<T>> parseArrayData(String jasonArrayData,Class<?> clas) {
        // 生成类型
        Type objectType = TypeBuilder
                .newInstance(ResultBean.class)
                .beginSubType(List.class)   // 开始嵌套泛型类型 List<
                .addTypeParam(clas)  // 参数1 List<String,
                .endSubType()   // 结束嵌套泛型类型 List<String>
                .build();

        return new Gson().fromJson(jasonArrayData,objectType);

    }

}
