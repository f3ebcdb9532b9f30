/*
 * Wraps an AnchorGuildData request together with a separate review status and union id.
 */
package com.minoto.biz.base.bean;

import java.io.Serializable;

public class AnchorGuildDataWarp implements Serializable {

    //status 0审核中 1审核通过 2未通过
    public int status;

    public AnchorGuildData userUnionRequest;

    public long unionId;
}
