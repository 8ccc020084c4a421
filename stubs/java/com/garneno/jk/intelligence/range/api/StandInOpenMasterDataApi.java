package com.garneno.jk.intelligence.range.api;

import com.garneno.jk.common.api.BaseResponse;
import com.garneno.jk.common.api.PageResponse;
import com.garneno.jk.intelligence.range.request.OpenMasterDataQueryReq;
import com.garneno.jk.intelligence.range.response.OpenDataResp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * Stand-in for the dictionary server: filters the entries of stub-master-data.tsv
 * (table, code, name, parent code; tab-separated) instead of calling the server.
 */
@Component
public class StandInOpenMasterDataApi implements OpenMasterDataApi {

    private final List<String[]> entries = new ArrayList<>();

    public StandInOpenMasterDataApi() throws IOException {
        ClassPathResource resource = new ClassPathResource("stub-master-data.tsv");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(resource.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    entries.add(line.split("\t", -1));
                }
            }
        }
    }

    /** Entries of the table whose code is one of the range codes (all of the table without codes), one page. */
    @Override
    public BaseResponse<PageResponse<OpenDataResp>> openPageSearch(OpenMasterDataQueryReq req) {
        List<OpenDataResp> matches = find(req, e -> CollectionUtils.isEmpty(req.getRangeCodes()) || req.getRangeCodes().contains(e[1]));
        int size = req.getSize() == null ? matches.size() : req.getSize();
        int from = Math.min(matches.size(), ((req.getPage() == null ? 1 : req.getPage()) - 1) * size);
        return new BaseResponse<>(new PageResponse<>(matches.subList(from, Math.min(matches.size(), from + size))));
    }

    /** Entries of the table whose parent code is one of the range codes. */
    @Override
    public BaseResponse<List<OpenDataResp>> hierarchicalQueries(OpenMasterDataQueryReq req) {
        return new BaseResponse<>(find(req, e -> req.getRangeCodes() != null && req.getRangeCodes().contains(e[3])));
    }

    private List<OpenDataResp> find(OpenMasterDataQueryReq req, Predicate<String[]> filter) {
        return entries.stream().filter(e -> e[0].equals(req.getCodeTableName())).filter(filter)
                .map(e -> new OpenDataResp(e[1], e[2])).collect(Collectors.toList());
    }
}
