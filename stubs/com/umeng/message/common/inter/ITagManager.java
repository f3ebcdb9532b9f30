// Stand-in for the Umeng push SDK: tag request outcome.
package com.umeng.message.common.inter;

public interface ITagManager {
    class Result {
        public String status;
        public String msg;
    }
}
