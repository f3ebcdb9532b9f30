package com.quaveza.perfmonitor.qculog;

/**
 * @brief c相关接口库
 *
 */
public class CulogProtocol {

    private final static String LIBRARY_NAME = "qculog";
    /** @brief 是否加载库成功*/
    private static boolean sIsCulogOk = false;

    static {
        // A load failure is caught so class initialization never throws. sIsCulogOk records the
        // result, and callers check it before any native call.
        try {
            System.loadLibrary(LIBRARY_NAME);
            sIsCulogOk = true;
        }
        catch (Throwable e) {
            e.printStackTrace();
            sIsCulogOk = false;
        }
    }

    /**
     * 写入消息
     * @return 返回
     *         CULOG_WRITE_SUCCESS = -4010;
     *         CULOG_WRITE_CHECK_FAIL = -4020;
     *         CULOG_WRITE_OPEN_FAIL = -4030;
     *         CULOG_WRITE_GET_FILE_INFO_FAIL = -4040;
     *         CULOG_WRITE_FTRUNCATE_FAIL = -4045;
     *         CULOG_WRITE_MMAP_FAIL = -4050;
     *
     *         CULOG_WRITE_B_OPEN_FAIL = -4060;
     *         CULOG_WRITE_B_FAIL = -4070;
     *         CULOG_WRITE_B_SUCCESS = -4080;
     *
     *         CULOG_FLUSH_SUCCESS = -5010;
     *         CULOG_FLUSH_FAIL = -5020;
     *         CULOG_FLUSH_CHECK_FAIL = -5030;
     */
    public int c_write(String data, String path, String name, int mMappingSize){
        // mMappingSize is Culog.MAX_FILE_LEN. The result is one of the CULOG_WRITE_* codes in
        // Culog.
        return culog_wirte(data, path, name, mMappingSize);
    }

    public int c_flush(){
        return culog_flush();
    }

    public void c_debug(boolean debug){
        culog_debug(debug);
    }

    public void c_model(int model){
        culog_model(model);
    }


    /**
     * 向外提供能否使用c的标识
     *
     * @return true-能用c相关库&方法，false-不能用c的相关库与方法
     */
    static boolean isCulogSuccess() {
        return sIsCulogOk;
    }


    /**
     * @brief 写入
     * @param data 数据本身
     * @param path 日志文件存放的目录
     * @param name 日志文件名称
     * @param MAPPING_SIZE 日志最大长度
     */
    private native int culog_wirte(String data, String path, String name, int MAPPING_SIZE);

    /**
     * @brief 强制刷新
     */
    private native int culog_flush();

    /**
     * @brief debug打印
     */
    private native void culog_debug(boolean dbg);

    /**
     *
     * @param model 1-单进程、2-多进程
     */
    private native void culog_model(int model);

}
