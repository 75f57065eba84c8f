/*
 * Holds the log of one clue as a list of entries, each with a state, a time, details, a remark and
 * the user who acted.
 */
package com.privelix.weiyedai.fragment.clue.bean;

import java.util.List;

/**
 * The log of a clue.
 */
public class ClueLogBean {

    private List<LogBean> list;

    public List<LogBean> getList() {
        return list;
    }

    /**
     * All fields are strings with getters only; operationTime stays in the text form it was
     * received in.
     */
    public static class LogBean {

        private String nowState;
        private String operationTime;
        private String details;
        private String remark;
        private String username;

        public String getNowState() {
            return nowState;
        }

        public String getOperationTime() {
            return operationTime;
        }

        public String getDetails() {
            return details;
        }

        public String getRemark() {
            return remark;
        }

        public String getUsername() {
            return username;
        }
    }
}
