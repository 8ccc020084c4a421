package com.garneno.jk.intelligence.range.request;

import java.util.List;

import lombok.Data;

/**
 * Stand-in for the dictionary server's query: a code table, optional codes, and a page.
 */
@Data
public class OpenMasterDataQueryReq {
    private String codeTableName;
    private List<String> rangeCodes;
    private Integer page;
    private Integer size;
}
