/*
 * Serves institution records: paged lists and a detail view whose dictionary codes are turned into
 * display names through the remote master-data API, plus a transactional save that writes an
 * institution with its channel link, honors and departments. Every code is translated by
 * getDictName, which makes one queryDict remote call per code, so each row of a page costs several
 * remote calls. queryPage first asks the user client for the current user's system code and
 * filters by it; queryPageUsableOrg skips that step and translates more fields. In save, saveOrg
 * must run first because it sets the institution id that every later relation, honor and
 * department row uses.
 */
package com.garneno.cloud.ba.institutionCenter.domain.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.beust.jcommander.internal.Lists;
import com.imedcloud.common.exception.BusinessException;
import com.garneno.cloud.ba.institutionCenter.domain.client.OdyUserClient;
import com.garneno.cloud.ba.institutionCenter.domain.common.enums.HonorWordType;
import com.garneno.cloud.ba.institutionCenter.domain.dao.InstitutionChannleRelationMapper;
import com.garneno.cloud.ba.institutionCenter.domain.dao.InstitutionDepartmentMapper;
import com.garneno.cloud.ba.institutionCenter.domain.dao.InstitutionHonorMapper;
import com.garneno.cloud.ba.institutionCenter.domain.dao.InstitutionInfoMapper;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionChannleRelation;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionDepartment;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionHonor;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionInfo;
import com.garneno.cloud.ba.institutionCenter.domain.entity.OdyUser;
import com.garneno.cloud.ba.institutionCenter.domain.service.IInstitutionDepartmentService;
import com.garneno.cloud.ba.institutionCenter.domain.service.IInstitutionHonorService;
import com.garneno.cloud.ba.institutionCenter.domain.service.IInstitutionInfoService;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionDepartmentAuditChildVO;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionDepartmentAuditVO;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionDepartmentVO;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionHonorAuditChildVO;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionHonorAuditVO;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionHonorVO;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionInfoAuditDetails;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionInfoAuditVO;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionInfoVO;
import com.garneno.cloud.ba.institutionCenter.entity.response.InstitutionInfoBo;
import com.garneno.cloud.ba.institutionCenter.entity.response.InstitutionInfoDetail;
import com.garneno.jk.common.api.BaseResponse;
import com.garneno.jk.common.api.PageResponse;
import com.garneno.jk.intelligence.range.api.OpenMasterDataApi;
import com.garneno.jk.intelligence.range.request.OpenMasterDataQueryReq;
import com.garneno.jk.intelligence.range.response.OpenDataResp;
import com.garneno.jk.ouser.api.UserContainer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * <p>
 * 机构信息 服务实现类
 * </p>
 */
@Service
public class InstitutionInfoServiceImpl extends ServiceImpl<InstitutionInfoMapper, InstitutionInfo> implements IInstitutionInfoService {

    private static final Logger logger = LoggerFactory.getLogger(InstitutionInfoServiceImpl.class);

    /**
     * Remote dictionary service behind queryDict, queryCityDict and getDictCityName; every
     * code-to-name translation in this class ends here.
     */
    @Resource
    private OpenMasterDataApi openMasterDataApi;

    @Resource
    private InstitutionInfoMapper institutionInfoMapper;

    @Resource
    private InstitutionHonorMapper institutionHonorMapper;

    @Resource
    private InstitutionDepartmentMapper institutionDepartmentMapper;

    /**
     * Holds the rows linking an institution to the application channel it was entered from; save
     * inserts or updates one per channel and institution.
     */
    @Resource
    private InstitutionChannleRelationMapper institutionChannleRelationMapper;

    /**
     * Used only for saveBatch of the rebuilt honor rows in saveHonorInfo.
     */
    @Autowired
    private IInstitutionHonorService iInstitutionHonorService;

    /**
     * Used only for saveBatch of the child department rows in saveDeptInfo.
     */
    @Autowired
    private IInstitutionDepartmentService iInstitutionDepartmentService;

    /**
     * Called by queryPage to get the current user's system code, which becomes the list's
     * applicationCode filter.
     */
    @Resource
    private OdyUserClient odyUserClient;


    /**
     * @param openMasterDataQueryReq
     * @return java.util.List<com.garneno.jk.intelligence.range.response.OpenDataResp>
     * @description 调用CDSS字典服务
     */
    @Override
    public List<OpenDataResp> queryDict(OpenMasterDataQueryReq openMasterDataQueryReq) {
        // The caller's request is changed in place to page 1 with size 2000, so at most 2000
        // entries come back and any paging the caller set is overwritten.
        openMasterDataQueryReq.setPage(1);
        openMasterDataQueryReq.setSize(2000);
        BaseResponse<PageResponse<OpenDataResp>> baseResponse = openMasterDataApi.openPageSearch(openMasterDataQueryReq);
        logger.info("调用cdss字典服务返回数据：" + baseResponse);
        // A response without data gives an empty list rather than null, so callers such as
        // getDictName can test emptiness without a null check.
        if (null != baseResponse.getData()) {
            return baseResponse.getData().getPageData();
        }
        return Lists.newArrayList();
    }


    @Override
    public List<OpenDataResp> queryCityDict(OpenMasterDataQueryReq openMasterDataQueryReq) {
        // Like queryDict, the request is forced to page 1 and size 2000, but the hierarchical
        // endpoint returns a bare list instead of a page wrapper.
        openMasterDataQueryReq.setPage(1);
        openMasterDataQueryReq.setSize(2000);
        BaseResponse<List<OpenDataResp>> baseResponse = openMasterDataApi.hierarchicalQueries(openMasterDataQueryReq);
        logger.info("调用cdss字典服务返回数据--queryCityDict--：" + baseResponse);
        if (null != baseResponse.getData()) {
            return baseResponse.getData();
        }
        return Lists.newArrayList();
    }

    /**
     * @param codeTableName,code
     * @return
     * @description 根据字典表和编码获取字典名称
     */
    @Override
    public String getDictName(String codeTableName, String code) {
        // Builds a one-code request against the given table and returns the name of the first
        // entry returned, or null when nothing matches; the page 1 / size 2000 settings are
        // applied inside queryDict.
        OpenMasterDataQueryReq openMasterDataQueryReq = new OpenMasterDataQueryReq();
        List<String> rangeCodes = new ArrayList<>();
        openMasterDataQueryReq.setCodeTableName(codeTableName);
        rangeCodes.add(code);
        openMasterDataQueryReq.setRangeCodes(rangeCodes);
        List<OpenDataResp> institutionTypeData = queryDict(openMasterDataQueryReq);
        if (!CollectionUtils.isEmpty(institutionTypeData)) {
            return institutionTypeData.get(0).getName();
        }
        return null;
    }

    /**
     * @param vo
     * @return com.baomidou.mybatisplus.core.metadata.IPage<com.garneno.cloud.ba.institutionCenter.entity.response.InstitutionInfoBo>
     */
    @Override
    public IPage<InstitutionInfoBo> queryPage(InstitutionInfoVO vo) throws Exception {
        Page<InstitutionInfoBo> page = new Page<>();
        // Converts the 1-based page number into a row window for the mapper: p = 2, size = 10
        // gives startNum 10 and endNum 20.
        vo.setStartNum((vo.getP() - 1) * vo.getSize());
        vo.setEndNum(vo.getP() * vo.getSize());
        // The user id comes from the request's user context and is sent to the user client as a
        // string under the "userId" key.
        Long userId = UserContainer.getUserId();
        logger.info("-----InstitutionInfoServiceImpl----queryPage-->userId：" + userId);
        //调用用户中心获取当前用户的系统编码
        OdyUser odyUser = new OdyUser();
        HashMap<String, String> data = new HashMap<>();
        data.put("userId", String.valueOf(userId));
        odyUser.setData(data);
        String code = odyUserClient.querySysCode(odyUser);
        // The user client's reply is a JSON string; its "data" object carries sysCode, and a reply
        // without it aborts the query with an Exception before the database is touched.
        JSONObject jsonOb = (JSONObject) JSON.parse(code);
        logger.info("-----InstitutionInfoServiceImpl----queryPage-->jsonOb：" + jsonOb);
        JSONObject replyData = jsonOb.getJSONObject("data");
        if(null == replyData){
            throw new Exception("token有误");
        }
        String sysCode = replyData.getString("sysCode");
        logger.info("-----InstitutionInfoServiceImpl----queryPage-->sysCode：" + sysCode);
        // Restricts the list to institutions tied to the caller's system code; the same vo, filter
        // included, is passed to selectCount below so the total matches the rows.
        vo.setApplicationCode(sysCode);
        List<InstitutionInfoBo> institutionInfoBoList = institutionInfoMapper.queryPage(vo);

        //字典codename 翻译
        for (InstitutionInfoBo institutionInfoBo : institutionInfoBoList) {

            if(StringUtils.isNotBlank(institutionInfoBo.getApplicationCode())){
                // applicationCode and applicationName may hold several comma-separated values;
                // only the first becomes the source, so "A,B" yields "A".
                institutionInfoBo.setSourceCode(institutionInfoBo.getApplicationCode().split(",")[0]);
            }
            if(StringUtils.isNotBlank(institutionInfoBo.getApplicationName())){
                institutionInfoBo.setSourceName(institutionInfoBo.getApplicationName().split(",")[0]);
            }
            // Each row makes two remote dictionary calls; a code with no dictionary entry leaves
            // the name null.
            String institutionTypeName = getDictName("D0312004", institutionInfoBo.getInstitutionTypeCode());
            institutionInfoBo.setInstitutionTypeName(institutionTypeName);
            String institutionWayName = getDictName("D0312016", institutionInfoBo.getInstitutionWayCode());
            institutionInfoBo.setInstitutionWayName(institutionWayName);
        }

        // Counted with the same vo after the rows are fetched; the page is built by hand, so only
        // records and total are set on it.
        Integer total = institutionInfoMapper.selectCount(vo);
        page.setRecords(institutionInfoBoList);
        page.setTotal(total);
        return page;

    }

    /**
     * @param vo
     * @return com.baomidou.mybatisplus.core.metadata.IPage<com.garneno.cloud.ba.institutionCenter.entity.response.InstitutionInfoBo>
     */
    @Override
    public IPage<InstitutionInfoBo> queryPageUsableOrg(InstitutionInfoVO vo) {
        Page<InstitutionInfoBo> page = new Page<>();
        vo.setStartNum((vo.getP() - 1) * vo.getSize());
        vo.setEndNum(vo.getP() * vo.getSize());
        // Unlike queryPage, no system-code filter is applied here; the row window comes from the
        // same startNum/endNum calculation.
        List<InstitutionInfoBo> institutionInfoBoList = institutionInfoMapper.selectPage(vo);
        //字典codename 翻译
        for (InstitutionInfoBo institutionInfoBo : institutionInfoBoList) {
            // Seven dictionary calls per row. Hospital type is looked up in table D0312004, the
            // same table used for institution type.
            String institutionTypeName = getDictName("D0312004", institutionInfoBo.getInstitutionTypeCode());
            institutionInfoBo.setInstitutionTypeName(institutionTypeName);
            String institutionWayName = getDictName("D0312016", institutionInfoBo.getInstitutionWayCode());
            institutionInfoBo.setInstitutionWayName(institutionWayName);
            String hospitalTypeName = getDictName("D0312004", institutionInfoBo.getHospitalTypeCode());
            institutionInfoBo.setHospitalTypeName(hospitalTypeName);
            String hospitalLevelName = getDictName("D0312003", institutionInfoBo.getHospitalLevelCode());
            institutionInfoBo.setHospitalLevelName(hospitalLevelName);
            String fromTypeName = getDictName("D0312012", institutionInfoBo.getFromTypeCode());
            institutionInfoBo.setFromTypeName(fromTypeName);
            String servicerTypeName = getDictName("D0312013", institutionInfoBo.getServicerTypeCode());
            institutionInfoBo.setServicerTypeName(servicerTypeName);
            String relationTypeName = getDictName("D0312014", institutionInfoBo.getRelationTypeCode());
            institutionInfoBo.setRelationTypeName(relationTypeName);
        }
        // Total comes from a separate count query on the same vo, so records and total share one
        // filter.
        Integer total = institutionInfoMapper.selectPageCount(vo);
        page.setRecords(institutionInfoBoList);
        page.setTotal(total);
        return page;

    }


    @Override
    public InstitutionInfoDetail queryDetail(String institutionCode, String institutionName) throws Exception {
        InstitutionInfoDetail institutionInfoDetail = new InstitutionInfoDetail();
        // 根据code和name查询 , 如果查询不到会报错
        InstitutionInfo institutionInfo = getInstitutionDetail(institutionCode, institutionName, institutionInfoDetail);
        // 荣誉信息
        List<InstitutionHonorVO> institutionHonorVOList = Lists.newArrayList();
        // Fills the list in place with honor groups, one per honor type that has at least one
        // honor for this institution.
        queryByInstitutionCode(institutionInfo.getId(), institutionHonorVOList);
        institutionInfoDetail.setInstitutionHonorAuditVOList(institutionHonorVOList);
        // 科室信息
        List<InstitutionDepartmentVO> institutionDepartmentAuditVOList = Lists.newArrayList();
        // Fills the list in place with top-level departments, each carrying its direct children.
        queryDepartmentBy(institutionInfo.getId(), institutionDepartmentAuditVOList);
        institutionInfoDetail.setInstitutionDepartmentAuditVOList(institutionDepartmentAuditVOList);
        return institutionInfoDetail;
    }

    /**
     * @param institutionInfoAuditDetails 录入机构填入的信息
     * @return void
     */
    @Override
    @Transactional(isolation = Isolation.READ_UNCOMMITTED, rollbackFor = Exception.class)
    public void save(InstitutionInfoAuditDetails institutionInfoAuditDetails) throws BusinessException {
        InstitutionInfo institutionInfo = new InstitutionInfo();
        InstitutionInfoAuditVO institutionInfoAuditVO = institutionInfoAuditDetails.getInstitutionInfoAuditVO();
        // Copies matching properties from the submitted VO onto a new entity; saveOrg then decides
        // by institution name whether this is an update or an insert.
        BeanUtils.copyProperties(institutionInfoAuditVO, institutionInfo);
        saveOrg(institutionInfo);
        // 保存录入渠道和对应机构的关系
        InstitutionChannleRelation institutionChannleRelation = new InstitutionChannleRelation();
        institutionChannleRelation.setInstitutionId(institutionInfo.getId());
        institutionChannleRelation.setApplicationCode(institutionInfoAuditVO.getChannelSourceCode());
        institutionChannleRelation.setApplicationName(institutionInfoAuditVO.getChannelSourceName());
        QueryWrapper<InstitutionChannleRelation> queryWrapper_app = new QueryWrapper<>();
        queryWrapper_app.eq("application_code", institutionInfoAuditVO.getChannelSourceCode());
        queryWrapper_app.eq("institution_id", institutionInfo.getId());
        // The channel link is keyed by application code and institution id: no match inserts a new
        // link, otherwise the matching rows are updated with a fresh updateTime. A null result
        // from selectList also takes the update branch.
        List<InstitutionChannleRelation> listFlag = institutionChannleRelationMapper.selectList(queryWrapper_app);
        if (Objects.nonNull(listFlag) && listFlag.isEmpty()) {
            institutionChannleRelationMapper.insert(institutionChannleRelation);
        } else {
            institutionChannleRelation.setUpdateTime(new Date());
            institutionChannleRelationMapper.update(institutionChannleRelation, queryWrapper_app);
        }
        // 保存机构荣誉信息
        List<InstitutionHonor> institutionHonorList = Lists.newArrayList();
        List<InstitutionHonorAuditVO> institutionHonorAuditVOList = institutionInfoAuditDetails.getInstitutionHonorAuditVOList();
        // An empty or null honor list saves no honors and goes on to the departments.
        if (CollectionUtils.isEmpty(institutionHonorAuditVOList)) {
            institutionHonorAuditVOList = Lists.newArrayList();
        }
        // Flattens the grouped honor VOs into one list, stamping each honor with the institution
        // id; groups with no children add nothing.
        for (InstitutionHonorAuditVO institutionHonorAuditVO : institutionHonorAuditVOList) {
            List<InstitutionHonorAuditChildVO> childList = institutionHonorAuditVO.getInstitutionHonorVOList();
            if (CollectionUtils.isEmpty(childList)) {
                continue;
            }
            for (InstitutionHonorAuditChildVO vo : childList) {
                InstitutionHonor institutionHonor = new InstitutionHonor();
                BeanUtils.copyProperties(vo, institutionHonor);
                institutionHonor.setInstitutionId(institutionInfo.getId());
                institutionHonorList.add(institutionHonor);
            }
        }
        // Replaces the honors of every institution id found in the list with the new ones.
        saveHonorInfo(institutionHonorList);

        // 保存科室信息
        List<InstitutionDepartment> deptChild = Lists.newArrayList();
        List<InstitutionDepartmentAuditVO> institutionDepartmentAuditVOList = institutionInfoAuditDetails.getInstitutionDepartmentAuditVOList();
        // A null department list leaves this institution's departments unchanged. An empty list
        // goes on: it clears this institution's departments.
        if (Objects.isNull(institutionDepartmentAuditVOList)) {
            return;
        }
        // All existing departments of this institution are deleted before reinserting, so the
        // submitted list becomes the full department set.
        QueryWrapper<InstitutionDepartment> deptQueryWrapper = new QueryWrapper<>();
        deptQueryWrapper.eq("institution_id", institutionInfo.getId());
        institutionDepartmentMapper.delete(deptQueryWrapper);
        for (InstitutionDepartmentAuditVO vo : institutionDepartmentAuditVOList) {
            InstitutionDepartment institutionDepartment = new InstitutionDepartment();
            BeanUtils.copyProperties(vo, institutionDepartment);
            institutionDepartment.setInstitutionId(institutionInfo.getId());
            institutionDepartment.setIsDelete("no");
            // Top-level rows must have parentId 0, because queryDepartmentBy treats only parentId
            // 0 as a root when the tree is read back.
            if (vo.getParentId() == null) {
                institutionDepartment.setParentId(0L);
            }
            // Inserted one at a time, not batched, because each child below needs this row's id as
            // its parentId, read back from the entity after insert.
            institutionDepartmentMapper.insert(institutionDepartment);
            List<InstitutionDepartmentAuditChildVO> childVOList = vo.getInstitutionDepartmentVOList();
            // Children get only code, name, level, institution and parent set; they are gathered
            // across all parents and saved together after the loop.
            for (InstitutionDepartmentAuditChildVO c : childVOList) {
                InstitutionDepartment child = new InstitutionDepartment();
                child.setInstitutionId(institutionInfo.getId());
                child.setDepartmentCode(c.getDepartmentCode());
                child.setDepartmentName(c.getDepartmentName());
                child.setDepartmentLevel(c.getDepartmentLevel());
                child.setParentId(institutionDepartment.getId());
                deptChild.add(child);
            }
        }
        // Child rows go through saveDeptInfo, which first deletes this institution's rows with the
        // same names and then batch-inserts the children.
        saveDeptInfo(institutionInfo.getId(), deptChild);
    }


    /**
     * Code and name filters are ANDed and a blank argument adds no filter, so passing both blank
     * queries every institution. No match throws an Exception, which queryDetail lets propagate.
     */
    private InstitutionInfo getInstitutionDetail(String institutionCode, String institutionName, InstitutionInfoDetail institutionInfoDetail) throws Exception {
        InstitutionInfoVO institutionInfoVO = new InstitutionInfoVO();
        QueryWrapper<InstitutionInfo> queryWrapper = new QueryWrapper<>();
        if (StringUtils.isNotBlank(institutionCode)) {
            queryWrapper.eq("institution_code", institutionCode);
        }
        if (StringUtils.isNotBlank(institutionName)) {
            queryWrapper.eq("institution_name", institutionName);
        }
        InstitutionInfo institutionInfo = getOne(queryWrapper);
        if (Objects.isNull(institutionInfo)) {
            logger.error("InstitutionInfoServiceImpl--queryDetail-->", "机构信息不存在！");
            throw new Exception("机构信息不存在！");
        }
        // The entity is copied to a VO so the translated names have fields to go into; the entity
        // itself is returned untranslated.
        BeanUtils.copyProperties(institutionInfo, institutionInfoVO);

        //字典codename 翻译
        String institutionTypeName = getDictName("D0312004", institutionInfoVO.getInstitutionTypeCode());
        institutionInfoVO.setInstitutionTypeName(institutionTypeName);
        String institutionWayName = getDictName("D0312016", institutionInfoVO.getInstitutionWayCode());
        institutionInfoVO.setInstitutionWayName(institutionWayName);
        String hospitalTypeName = getDictName("D0312004", institutionInfoVO.getHospitalTypeCode());
        institutionInfoVO.setHospitalTypeName(hospitalTypeName);
        String hospitalLevelName = getDictName("D0312003", institutionInfoVO.getHospitalLevelCode());
        institutionInfoVO.setHospitalLevelName(hospitalLevelName);
        String fromTypeName = getDictName("D0312012", institutionInfoVO.getFromTypeCode());
        institutionInfoVO.setFromTypeName(fromTypeName);
        String servicerTypeName = getDictName("D0312013", institutionInfoVO.getServicerTypeCode());
        institutionInfoVO.setServicerTypeName(servicerTypeName);
        String relationTypeName = getDictName("D0312014", institutionInfoVO.getRelationTypeCode());
        institutionInfoVO.setRelationTypeName(relationTypeName);


        // The translated VO is handed back through the detail object the caller passed in, while
        // the return value carries the entity.
        institutionInfoDetail.setInstitutionInfoAuditVO(institutionInfoVO);
        return institutionInfo;
    }


    private void queryByInstitutionCode(Long institutionId, List<InstitutionHonorVO> institutionHonorVOList) {
        // Honor types come from the stored honors themselves, and each type's display word is
        // replaced by the HonorWordType description for that type.
        List<InstitutionHonor> typeList = institutionHonorMapper.selectHonorWordType();
        if (Objects.isNull(typeList) || typeList.isEmpty()) {
            return;
        }
        typeList.forEach(item -> item.setHonorWord(HonorWordType.getByType(item.getHonorWordType()).getDesc()));
        QueryWrapper<InstitutionHonor> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("institution_id", institutionId);
        List<InstitutionHonor> institutionHonorList = institutionHonorMapper.selectList(queryWrapper);
        // For each type, the institution's honors with the same type number (compared with
        // intValue) are collected into that group. Example: types 1 and 2 with honors only of type
        // 1 give one group, type 1.
        for (InstitutionHonor ih : typeList) {
            InstitutionHonorVO vo = new InstitutionHonorVO();
            vo.setHonorWordType(ih.getHonorWordType());
            vo.setHonorWord(ih.getHonorWord());
            List<InstitutionHonorVO> institutionHonorVOS = Lists.newArrayList();
            for (InstitutionHonor institutionHonor : institutionHonorList) {
                InstitutionHonorVO institutionHonorVO = new InstitutionHonorVO();
                institutionHonorVO.setHonorWordType(institutionHonor.getHonorWordType());
                institutionHonorVO.setHonorWord(institutionHonor.getHonorWord());
                institutionHonorVO.setInstitutionId(institutionHonor.getInstitutionId());
                if (vo.getHonorWordType().intValue() == institutionHonor.getHonorWordType().intValue()) {
                    institutionHonorVOS.add(institutionHonorVO);
                }
                // The group's list is set only inside the inner loop, so with no honors at all it
                // stays null and the check below drops the group.
                vo.setInstitutionHonorVOList(institutionHonorVOS);
            }
            if (Objects.nonNull(vo.getInstitutionHonorVOList()) && !vo.getInstitutionHonorVOList().isEmpty()) {
                institutionHonorVOList.add(vo);
            }
        }
    }


    //构建科室树形结构
    private void queryDepartmentBy(Long institutionId, List<InstitutionDepartmentVO> institutionDepartmentAuditVOList) {
        //所有的科室信息
        QueryWrapper<InstitutionDepartment> queryWrapper = new QueryWrapper<>();
        // Rows with parentId 0 become roots and rows whose parentId is a root's id become its
        // children, compared with intValue. Only two levels are built: a row whose parent is
        // itself a child is never collected. Trace: A(id 1, parent 0), B(id 2, parent 1), C(id 3,
        // parent 1) gives A with children B and C.
        queryWrapper.eq("institution_id", institutionId);
        List<InstitutionDepartment> institutionDepartmentList = institutionDepartmentMapper.selectList(queryWrapper);

        // parentId 为0的是主节点
        for (int i = 0; i < institutionDepartmentList.size(); i++) {
            //主节点下收集 parentId 等于主节点 id 的子节点，并从列表中移除
            if (institutionDepartmentList.get(i).getParentId().longValue() == 0L) {
                InstitutionDepartmentVO vo = new InstitutionDepartmentVO();
                vo.setDepartmentName(institutionDepartmentList.get(i).getDepartmentName());
                vo.setId(institutionDepartmentList.get(i).getId());
                vo.setDepartmentLevel(institutionDepartmentList.get(i).getDepartmentLevel());
                List<InstitutionDepartmentVO> child = Lists.newArrayList();
                institutionDepartmentAuditVOList.add(vo);
                // Scans the whole remaining list, including rows before the root, so children
                // stored ahead of their parent are still found.
                for (int j = 0; j < institutionDepartmentList.size(); j++) {
                    if (institutionDepartmentList.get(i).getId().intValue() == institutionDepartmentList.get(j).getParentId().intValue()) {
                        InstitutionDepartmentVO childVo = new InstitutionDepartmentVO();
                        childVo.setId(institutionDepartmentList.get(j).getId());
                        childVo.setParentId(institutionDepartmentList.get(j).getParentId());
                        childVo.setDepartmentLevel(institutionDepartmentList.get(j).getDepartmentLevel());
                        childVo.setDepartmentName(institutionDepartmentList.get(j).getDepartmentName());
                        child.add(childVo);
                        // Removing the matched child and stepping j back makes the loop examine
                        // the element that shifted into slot j, so adjacent children are not
                        // skipped. A child removed before the root moves the root back to i - 1.
                        institutionDepartmentList.remove(j);
                        if (j < i) {
                            i--;
                        }
                        j--;
                    }
                }
                // The root is removed once its children are collected, and i steps back so the
                // loop checks whatever shifted into slot i; the list ends holding only rows that
                // were never matched.
                institutionDepartmentList.remove(i);
                i--;
                //把查询的子节点放入vo 的List集合内
                vo.setInstitutionDepartmentVOList(child);
            }
        }
    }

    /**
     * Institutions are matched by name alone: an existing name gets the submitted data written
     * over the first matching row by id, otherwise a new row is inserted with a generated code.
     * Either way the entity's id is set afterwards, which save relies on.
     */
    void saveOrg(InstitutionInfo institutionInfo) throws BusinessException {

        QueryWrapper<InstitutionInfo> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("institution_name", institutionInfo.getInstitutionName());
        List<InstitutionInfo> institutionInfos = list(queryWrapper);
        if (Objects.nonNull(institutionInfos) && institutionInfos.size() > 0) {
            institutionInfo.setId(institutionInfos.get(0).getId());
            updateById(institutionInfo);
        } else {
            //机构中心的code生成规则 H+当前最大编号数+1
            String code = "H" + ((institutionInfoMapper.getInstitutionInfoCodeMaxNum()) + 1);
            logger.info("---InstitutionInfoServiceImpl-----saveOrg---获取的新的机构中心编码是：" + code);
            institutionInfo.setInstitutionCode(code);
            // Resolves to the inherited single-entity save for InstitutionInfo, not the
            // save(InstitutionInfoAuditDetails) overload in this class, because the argument type
            // is InstitutionInfo.
            save(institutionInfo);
        }
    }

    private void saveHonorInfo(List<InstitutionHonor> institutionHonorList) {
        //先按机构id删除已有荣誉，再重新新增
        List<Long> orgIds = institutionHonorList.stream().filter(item -> item.getInstitutionId() != null).map(InstitutionHonor::getInstitutionId).collect(Collectors.toList());
        institutionHonorMapper.delByInstitutionIds(orgIds);
        iInstitutionHonorService.saveBatch(institutionHonorList);
    }

    /**
     * The institution's departments whose names appear in the list are deleted first, then the
     * list is inserted as new rows. Blank names are left out of the delete key.
     */
    private void saveDeptInfo(Long institutionId, List<InstitutionDepartment> institutionDepartmentList) {
        //先按科室名称删除已有科室，再重新新增
        List<String> deptNameList = institutionDepartmentList.stream()
                .filter(item -> StringUtils.isNotBlank(item.getDepartmentName()))
                .map(InstitutionDepartment::getDepartmentName).collect(Collectors.toList());

        // Deletion is limited to the given institution and the listed names, and runs before
        // saveBatch so the reinserted rows are not deleted.
        institutionDepartmentMapper.delByDeptNameList(institutionId, deptNameList);
        iInstitutionDepartmentService.saveBatch(institutionDepartmentList);
    }

    /**
     * CDSS调用
     */
    private String getDictCityName(String codeTableName, String code) {
        // Asks the hierarchical endpoint for one code and returns the first entry's name; unlike
        // getDictName, a miss returns an empty string instead of null.
        OpenMasterDataQueryReq openMasterDataQueryReq = new OpenMasterDataQueryReq();
        openMasterDataQueryReq.setCodeTableName(codeTableName);
        List<String> rangeCodes = new ArrayList<>();
        rangeCodes.add(code);
        openMasterDataQueryReq.setRangeCodes(rangeCodes);
        openMasterDataQueryReq.setPage(1);
        openMasterDataQueryReq.setSize(2000);
        BaseResponse<List<OpenDataResp>> baseResponse = openMasterDataApi.hierarchicalQueries(openMasterDataQueryReq);
        if (!CollectionUtils.isEmpty(baseResponse.getData())) {
            return baseResponse.getData().get(0).getName();
        }
        return "";
    }

}
