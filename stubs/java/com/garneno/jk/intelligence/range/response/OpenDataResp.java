package com.garneno.jk.intelligence.range.response;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for one dictionary entry of the dictionary server.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OpenDataResp {
    private String code;
    private String name;
}
