/*
 * Manages institution records awaiting audit: creating a pending record with its departments and
 * honors, paging through records with optional filters, building a detail view that pairs a
 * pending record with the current institution detail, replacing a pending record's data, and
 * listing channel sources. Creation first registers an audit entry through the audit service, then
 * stores the institution row linked to that audit id, then top-level departments and their
 * children, then honors, and finally, for the automatic audit type, asks the audit service to
 * examine the entry with SUCCESS status. Both write methods run in one transaction that rolls back
 * on any exception, so a BusinessException thrown after a failed save undoes the inserts before
 * it. Code-to-name translation goes through dictionary queries on IInstitutionInfoService.
 */
package com.garneno.cloud.ba.institutionCenter.domain.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.imedcloud.common.exception.BusinessException;
import com.imedcloud.common.protocol.Result;
import com.garneno.cloud.ba.institutionCenter.domain.common.ManageRuleAssembler;
import com.garneno.cloud.ba.institutionCenter.domain.common.enums.AuditStatus;
import com.garneno.cloud.ba.institutionCenter.domain.common.enums.AuditType;
import com.garneno.cloud.ba.institutionCenter.domain.dao.InstitutionInfoAuditMapper;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionDepartmentAudit;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionHonorAudit;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionInfoAudit;
import com.garneno.cloud.ba.institutionCenter.domain.service.IInstitutionInfoAuditService;
import com.garneno.cloud.ba.institutionCenter.domain.service.IInstitutionInfoService;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionAuditVO;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionDepartmentAuditVO;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionHonorAuditVO;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionInfoAuditDetails;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionInfoAuditVO;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionInfoContrastDetails;
import com.garneno.cloud.ba.institutionCenter.entity.response.InstitutionInfoAuditChannelSource;
import com.garneno.cloud.ba.institutionCenter.entity.response.InstitutionInfoDetail;
import com.garneno.jk.intelligence.range.request.OpenMasterDataQueryReq;
import com.garneno.jk.intelligence.range.response.OpenDataResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

/**
 * <p>
 * 服务实现类
 * </p>
 *
 */
@Service
public class InstitutionInfoAuditServiceImpl extends ServiceImpl<InstitutionInfoAuditMapper, InstitutionInfoAudit> implements IInstitutionInfoAuditService {

    private static final Logger log = LoggerFactory.getLogger(InstitutionInfoAuditServiceImpl.class);

    /**
     * Department audit rows: single saves for top-level departments, batch saves for children,
     * listing by institution id for the detail view, and deletion by institution id during
     * updates.
     */
    @Autowired
    private InstitutionDepartmentAuditServiceImpl institutionDepartmentAuditService;

    /**
     * Honor audit rows: batch saves on create and update, listing for the detail view, and
     * deletion by institution id before an update reinserts them.
     */
    @Autowired
    private InstitutionHonorAuditServiceImpl institutionHonorAuditService;

    /**
     * Custom queries used here are getInstitutionAuditInfo for lookups by parameter map,
     * getInstitutionAuditList for the paged list, and getChannelSource; the plain save and update
     * calls come from the inherited ServiceImpl.
     */
    @Resource
    private InstitutionInfoAuditMapper institutionInfoAuditMapper;

    /**
     * Creates the audit entry that each institution record points to, returning its generated id,
     * and examines an entry when creation is automatic.
     */
    @Autowired
    private InstitutionAuditServiceImpl institutionAuditService;

    /**
     * Supplies the dictionary lookups used by getDicInfo and the current institution detail shown
     * next to the pending one.
     */
    @Autowired
    private IInstitutionInfoService institutionInfoService;

    /**
     * 新增机构信息
     * @param institutionInfoAuditDetails
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result addAuditInstitution(InstitutionInfoAuditDetails institutionInfoAuditDetails) throws BusinessException {
        //判断新增的机构是否已经存在,根据机构名称
        Map<String, Object> paramMap = new HashMap<>();


        // The comma-joined channel codes become a list for the query, e.g. "A,B" becomes
        // ["A","B"]; a null channel code throws NullPointerException at split, before anything is
        // written.
        paramMap.put("channelSourceCode", Arrays.asList(institutionInfoAuditDetails.getInstitutionInfoAuditVO().getChannelSourceCode().split(",")));


        paramMap.put("institutionName",institutionInfoAuditDetails.getInstitutionInfoAuditVO().getInstitutionName());
        // Name and REPORT status join the channel codes as lookup parameters; any match returns a
        // failure Result at once, so nothing has been saved and no rollback is needed.
        paramMap.put("auditStatus",AuditStatus.REPORT.getType());
        List<InstitutionInfoAudit> institutionAuditList = institutionInfoAuditMapper.getInstitutionAuditInfo(paramMap);
        if (!CollectionUtils.isEmpty(institutionAuditList)) {
            return Result.failure("新增机构信息失败，已存在机构信息");
        }

        //保存机构信息审核实体
        InstitutionAuditVO institutionAuditVO = new InstitutionAuditVO();
        institutionAuditVO.setAuditerType(institutionInfoAuditDetails.getInstitutionInfoAuditVO().getAuditerType());
        // The audit entry keeps the raw comma-joined string, not the split list used for the
        // duplicate lookup.
        institutionAuditVO.setSourceCode(institutionInfoAuditDetails.getInstitutionInfoAuditVO().getChannelSourceCode());
        institutionAuditVO.setSourceName(institutionInfoAuditDetails.getInstitutionInfoAuditVO().getChannelSourceName());
        //机构信息审核
        institutionAuditVO.setAuditType(institutionInfoAuditDetails.getInstitutionInfoAuditVO().getAuditType());
        // Every record starts in REPORT. For an automatic audit the audit-type check near the end
        // approves it through examineInstitution, which accepts only records still in REPORT.
        institutionAuditVO.setAuditStatus(AuditStatus.REPORT.getType());
        // The audit entry must exist first because its generated id is stored on the institution
        // row below.
        Long auditId = institutionAuditService.addAuditInstitution(institutionAuditVO);
        //保存机构信息数据
        InstitutionInfoAudit institutionInfoAudit = ManageRuleAssembler.toInfoAudit(institutionInfoAuditDetails.getInstitutionInfoAuditVO());
        institutionInfoAudit.setAuditId(auditId);
        // Throwing instead of returning a failure makes the transaction roll back the audit entry
        // created above.
        boolean saveFlag = save(institutionInfoAudit);
        if(!saveFlag){
            throw new BusinessException("保存机构信息数据失败");
        }
        //保存机构信息主键id
        long id = institutionInfoAudit.getId();
        if(StringUtils.isEmpty(id)){
            throw new BusinessException("保存机构信息数据失败");
        }
        //批量插入部门父子关系信息
        for (InstitutionDepartmentAuditVO institutionDepartmentAuditVO : institutionInfoAuditDetails.getInstitutionDepartmentAuditVOList()){
            //保存父部门信息
            InstitutionDepartmentAudit institutionDepartmentAudit = ManageRuleAssembler.toDeptAudit(institutionDepartmentAuditVO);
            // Each outer VO becomes a top-level department with parent 0 under the new
            // institution.
            institutionDepartmentAudit.setInstitutionId(id);
            institutionDepartmentAudit.setParentId(0L);//0表示顶级部门
            // Saved singly, not in a batch, because its generated id is needed as the parentId of
            // its children right after.
            boolean deptAuditFlag = institutionDepartmentAuditService.save(institutionDepartmentAudit);
            if(!deptAuditFlag){
                log.info("添加机构审核部门信息失败"+institutionDepartmentAudit);
                throw new BusinessException("添加机构审核部门信息失败");
            }
            //保存子部门信息
            List<InstitutionDepartmentAudit> institutionDepartmentAuditChildList = ManageRuleAssembler.toDeptAuditChildList(institutionDepartmentAuditVO.getInstitutionDepartmentVOList());
            //将父部门的id和机构的id赋值给子部门
            institutionDepartmentAuditChildList.forEach(childAudit -> childAudit.setParentId(institutionDepartmentAudit.getId()));
            // Children take the institution id from the saved parent, which holds the same id as
            // the institution row.
            institutionDepartmentAuditChildList.forEach(childAudit -> childAudit.setInstitutionId(institutionDepartmentAudit.getInstitutionId()));
            // A false result throws, which rolls back the institution, the audit entry and every
            // department saved in earlier iterations.
            boolean deptAuditChildFlag = institutionDepartmentAuditService.saveDepartmentAudits(institutionDepartmentAuditChildList);
            if(!deptAuditChildFlag){
                throw new BusinessException("添加机构审核部门信息失败");
            }
        }
        //保存机构荣誉列表
        List<InstitutionHonorAudit> institutionHonorAuditList  = ManageRuleAssembler.toHonorAuditList(institutionInfoAuditDetails.getInstitutionHonorAuditVOList());
        // Honors get the institution id captured right after the institution save.
        if(!StringUtils.isEmpty(institutionInfoAudit.getId())){
            institutionHonorAuditList.forEach(honorAudit -> honorAudit.setInstitutionId(id));
        }

        // Honors are saved after all departments; a failure here also rolls back everything above.
        boolean honorAuditFlag = institutionHonorAuditService.saveHonorAudits(institutionHonorAuditList);
        if(!honorAuditFlag){
            throw new BusinessException("添加机构审核荣誉信息失败");
        }
        //如果是自动审核通过，更改机构审核的信息为自动审核通过
        if (AuditType.AUTO.getType() ==institutionInfoAuditDetails.getInstitutionInfoAuditVO().getAuditType()) {
            institutionAuditVO.setId(auditId);
            institutionAuditVO.setAuditStatus(AuditStatus.SUCCESS.getType());
            // An exception escaping this call propagates out of the method and rolls back the
            // whole creation.
            institutionAuditService.examineInstitution(institutionAuditVO);
        }
        return Result.success("添加机构信息成功");
    }

    /**
     * 分页查询机构基本信息
     * @param institutionInfoAuditVO,current,size
     * @return
     */
    @Override
    public Result queryAuditInstitutionInfo(InstitutionInfoAuditVO institutionInfoAuditVO, Integer current, Integer size) {

        // When current or size is null the Page keeps its MyBatis-Plus defaults.
        Page pageConf = new Page();
        if (!ObjectUtils.isEmpty(current)) {
            pageConf.setCurrent(current);
        }
        if (!ObjectUtils.isEmpty(size)) {
            pageConf.setSize(size);
        }
        //查询条件筛选
        Map<String, Object> paramMap = new HashMap<>();

        // Channel source code, institution code and licence number accept comma-joined values that
        // become lists, e.g. "H1,H2" becomes ["H1","H2"]; the other filters pass through as single
        // values. Empty or null inputs leave their key out, so that filter is not applied.
        if(!StringUtils.isEmpty(institutionInfoAuditVO.getChannelSourceCode())){
            paramMap.put("channelSourceCode",Arrays.asList(institutionInfoAuditVO.getChannelSourceCode().split(",")));
        }
        if(!StringUtils.isEmpty(institutionInfoAuditVO.getChannelSourceName())){
            paramMap.put("channelSourceName",institutionInfoAuditVO.getChannelSourceName());
        }
        if(!StringUtils.isEmpty(institutionInfoAuditVO.getInstitutionCode())){
            paramMap.put("institutionCode",Arrays.asList(institutionInfoAuditVO.getInstitutionCode().split(",")));
        }
        if(!StringUtils.isEmpty(institutionInfoAuditVO.getServiceLicenceNo())){
            paramMap.put("serviceLicenceNo",Arrays.asList(institutionInfoAuditVO.getServiceLicenceNo().split(",")));
        }
        if(!StringUtils.isEmpty(institutionInfoAuditVO.getInstitutionName())){
            paramMap.put("institutionName",institutionInfoAuditVO.getInstitutionName());
        }
        if(!StringUtils.isEmpty(institutionInfoAuditVO.getStartTime())){
            paramMap.put("startTime",institutionInfoAuditVO.getStartTime());
        }
        if(!StringUtils.isEmpty(institutionInfoAuditVO.getEndTime())){
            paramMap.put("endTime",institutionInfoAuditVO.getEndTime());
        }
        if(!StringUtils.isEmpty(institutionInfoAuditVO.getAuditerType())){
            paramMap.put("auditerType",institutionInfoAuditVO.getAuditerType());
        }
        // For non-String values such as the status, StringUtils.isEmpty only checks for null, so a
        // status of 0 is still sent as a filter.
        if(!StringUtils.isEmpty(institutionInfoAuditVO.getAuditStatus())){
            paramMap.put("auditStatus",institutionInfoAuditVO.getAuditStatus());
        }
        List<InstitutionInfoAudit> institutionAuditList = institutionInfoAuditMapper.getInstitutionAuditList(pageConf,paramMap);

        // An empty result returns a bare empty list instead of a Page, so callers receive one of
        // two result shapes.
        if (CollectionUtils.isEmpty(institutionAuditList)) {
            return Result.success(new ArrayList<>());
        }

        //给分页中重新赋值数据
        Page pageVOConf = new Page();
        // A second Page carries the rows with the same current and size as the request.
        if (!ObjectUtils.isEmpty(current)) {
            pageVOConf.setCurrent(current);
        }
        if (!ObjectUtils.isEmpty(size)) {
            pageVOConf.setSize(size);
        }
        pageVOConf.setRecords(institutionAuditList);
        // The total comes from pageConf, the page object that was passed into the mapper query.
        pageVOConf.setTotal(pageConf.getTotal());
        return Result.success(pageVOConf);
    }

    /**
     * 根据机构id查询机构详情信息
     * @param institutionId
     * @return
     */
    @Override
    public Result queryAuditInstitutionDetails(String institutionId) {
        //查询机构信息
        Map<String, Object> paramMap = new HashMap<>();
        // The id is matched through the same lookup query that creation uses for its duplicate
        // check.
        paramMap.put("id",institutionId);
        List<InstitutionInfoAudit> institutionAuditList = institutionInfoAuditMapper.getInstitutionAuditInfo(paramMap);
        if (CollectionUtils.isEmpty(institutionAuditList)) {
            // A missing id yields a failure Result rather than an exception.
            return Result.failure("查询审核机构详情信息失败，不存在机构信息");
        }
        //准备返回数据的参数
        InstitutionInfoAuditDetails institutionInfoAuditDetails = new InstitutionInfoAuditDetails();
        if (CollectionUtils.isEmpty(institutionAuditList)) {
            return Result.success(new ArrayList<>());
        }
        // When several rows match, only the first is used.
        InstitutionInfoAudit institutionInfoAudit = institutionAuditList.get(0);

        //调用码表翻译接口的方法
        getDicInfo(institutionInfoAudit);

        //返回机构基本信息对象
        InstitutionInfoAuditVO institutionInfoAuditVO = ManageRuleAssembler.toInfo(institutionInfoAudit);
        // The record is converted after getDicInfo has filled its name fields, so the VO carries
        // the translated names.
        institutionInfoAuditDetails.setInstitutionInfoAuditVO(institutionInfoAuditVO);
        //查询机构荣誉列表,如果是空，判断不赋值返回
        List<InstitutionHonorAudit> institutionHonorAuditList = institutionHonorAuditService.queryHonorAuditList(institutionId);
        // Honors and departments are set only when present; otherwise the details object keeps the
        // values it had when created.
        if (!CollectionUtils.isEmpty(institutionHonorAuditList)) {
            List<InstitutionHonorAuditVO> institutionHonorAuditVOList = ManageRuleAssembler.toHonorList(institutionHonorAuditList);
            institutionInfoAuditDetails.setInstitutionHonorAuditVOList(institutionHonorAuditVOList);
        }

        //查询机构下部门信息DTO
        List<InstitutionDepartmentAudit> institutionDepartmentAudits = institutionDepartmentAuditService.queryDepartmentAuditList(institutionId);
        if (!CollectionUtils.isEmpty(institutionDepartmentAudits)) {
            List<InstitutionDepartmentAuditVO> institutionDepartmentAuditVOList = ManageRuleAssembler.toDeptList(institutionDepartmentAudits);
            institutionInfoAuditDetails.setInstitutionDepartmentAuditVOList(institutionDepartmentAuditVOList);
        }

        // The response pairs the pending details with the current institution detail for
        // side-by-side comparison.
        InstitutionInfoContrastDetails institutionInfoContrastDetails = new InstitutionInfoContrastDetails();
        //放入新的机构详情参数
        institutionInfoContrastDetails.setNewInstitutionInfoAuditDetails(institutionInfoAuditDetails);
        //查询旧的机构详情信息参数
        try{
            // The current institution is looked up by the pending record's name, with an empty
            // string as the first argument.
            InstitutionInfoDetail institutionInfoDetail = institutionInfoService.queryDetail("",institutionInfoAudit.getInstitutionName());
            institutionInfoContrastDetails.setOldInstitutionInfoDetail(institutionInfoDetail);
        }catch (Exception e){
          // Any exception from the lookup is logged and swallowed, leaving the old detail unset;
          // the response still succeeds with only the pending side.
          log.info("数据为空");
        }
        return Result.success(institutionInfoContrastDetails);
    }

    /**
     * Fills the name fields of the given record by sending each code to queryDict in its
     * dictionary table and taking the name of the first returned entry; a code with no match
     * leaves its name field untouched. Ten lookups run one after another, one remote query each,
     * and the same object is mutated and returned.
     */
    public InstitutionInfoAudit getDicInfo(InstitutionInfoAudit institutionInfoAudit) {
        //机构类型
        List<String> rangeCodes = new ArrayList<>();
        OpenMasterDataQueryReq institutionType = new OpenMasterDataQueryReq();
        institutionType.setCodeTableName("D0312004");
        // Each request carries exactly one code, which is why only get(0) of the response is read.
        rangeCodes.add(institutionInfoAudit.getInstitutionTypeCode());
        institutionType.setRangeCodes(rangeCodes);
        List<OpenDataResp> institutionTypeData = institutionInfoService.queryDict(institutionType);
        if (!CollectionUtils.isEmpty(institutionTypeData)) {
            institutionInfoAudit.setInstitutionTypeName(institutionTypeData.get(0).getName());
        }

        //医院类型
        OpenMasterDataQueryReq hospitalType = new OpenMasterDataQueryReq();
        hospitalType.setCodeTableName("D0312004");
        // A new list is built for each request instead of reusing the previous one.
        rangeCodes = new ArrayList<>();
        rangeCodes.add(institutionInfoAudit.getHospitalTypeCode());
        hospitalType.setRangeCodes(rangeCodes);
        List<OpenDataResp> hospitalTypeData = institutionInfoService.queryDict(hospitalType);
        if (!CollectionUtils.isEmpty(hospitalTypeData)) {
            institutionInfoAudit.setHospitalTypeName(hospitalTypeData.get(0).getName());
        }

        // 医院等级
        OpenMasterDataQueryReq hospitalLevel = new OpenMasterDataQueryReq();
        hospitalLevel.setCodeTableName("D0312003");
        rangeCodes = new ArrayList<>();
        rangeCodes.add(institutionInfoAudit.getHospitalLevelCode());
        hospitalLevel.setRangeCodes(rangeCodes);
        List<OpenDataResp> hospitalLevelData = institutionInfoService.queryDict(hospitalLevel);
        if (!CollectionUtils.isEmpty(hospitalLevelData)) {
            institutionInfoAudit.setHospitalLevelName(hospitalLevelData.get(0).getName());
        }

        //来源类型
        OpenMasterDataQueryReq fromType = new OpenMasterDataQueryReq();
        fromType.setCodeTableName("D0312012");
        rangeCodes = new ArrayList<>();
        rangeCodes.add(institutionInfoAudit.getFromTypeCode());
        fromType.setRangeCodes(rangeCodes);
        List<OpenDataResp> fromTypeData = institutionInfoService.queryDict(fromType);
        if (!CollectionUtils.isEmpty(fromTypeData)) {
            institutionInfoAudit.setFromTypeName(fromTypeData.get(0).getName());
        }

        //服务商类型
        OpenMasterDataQueryReq servicerType = new OpenMasterDataQueryReq();
        servicerType.setCodeTableName("D0312013");
        rangeCodes = new ArrayList<>();
        rangeCodes.add(institutionInfoAudit.getServicerTypeCode());
        servicerType.setRangeCodes(rangeCodes);
        List<OpenDataResp> servicerTypeData = institutionInfoService.queryDict(servicerType);
        if (!CollectionUtils.isEmpty(servicerTypeData)) {
            institutionInfoAudit.setServicerTypeName(servicerTypeData.get(0).getName());
        }

        //经营方式
        OpenMasterDataQueryReq institutionWay = new OpenMasterDataQueryReq();
        institutionWay.setCodeTableName("D0312016");
        rangeCodes = new ArrayList<>();
        rangeCodes.add(institutionInfoAudit.getInstitutionWayCode());
        institutionWay.setRangeCodes(rangeCodes);
        List<OpenDataResp> institutionWayData = institutionInfoService.queryDict(institutionWay);
        if (!CollectionUtils.isEmpty(institutionWayData)) {
            institutionInfoAudit.setInstitutionWayName(institutionWayData.get(0).getName());
        }

        //关联方类型
        OpenMasterDataQueryReq relationType = new OpenMasterDataQueryReq();
        relationType.setCodeTableName("D0312014");
        rangeCodes = new ArrayList<>();
        rangeCodes.add(institutionInfoAudit.getRelationTypeCode());
        relationType.setRangeCodes(rangeCodes);
        List<OpenDataResp> relationTypeData = institutionInfoService.queryDict(relationType);
        if (!CollectionUtils.isEmpty(relationTypeData)) {
            institutionInfoAudit.setRelationTypeName(relationTypeData.get(0).getName());
        }

        //省级
        OpenMasterDataQueryReq cityType = new OpenMasterDataQueryReq();
        // This request object is reused for the province, city and area lookups, so all three
        // query the same table and differ only in their range codes.
        cityType.setCodeTableName("D0303002");
        rangeCodes = new ArrayList<>();
        rangeCodes.add(institutionInfoAudit.getProvinceCode());
        cityType.setRangeCodes(rangeCodes);
        List<OpenDataResp> provinceCodeData = institutionInfoService.queryDict(cityType);
        if (!CollectionUtils.isEmpty(provinceCodeData)) {
            institutionInfoAudit.setProvinceName(provinceCodeData.get(0).getName());
        }

        //市级
        rangeCodes = new ArrayList<>();
        rangeCodes.add(institutionInfoAudit.getCityCode());
        cityType.setRangeCodes(rangeCodes);
        List<OpenDataResp> cityCodeData = institutionInfoService.queryDict(cityType);
        if (!CollectionUtils.isEmpty(cityCodeData)) {
            institutionInfoAudit.setCityName(cityCodeData.get(0).getName());
        }

        //区级
        rangeCodes = new ArrayList<>();
        rangeCodes.add(institutionInfoAudit.getAreaCode());
        cityType.setRangeCodes(rangeCodes);
        List<OpenDataResp> areaCodeData = institutionInfoService.queryDict(cityType);
        if (!CollectionUtils.isEmpty(areaCodeData)) {
            institutionInfoAudit.setAreaName(areaCodeData.get(0).getName());
        }
        return institutionInfoAudit;
    }

    /**
     * 修改机构基础信息
     * @param institutionInfoAuditDetails
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result updateAuditInstitution(InstitutionInfoAuditDetails institutionInfoAuditDetails) throws BusinessException {
        //通过机构编码判断机构是否存在
        Map<String, Object> paramMap = new HashMap<>();
        // Existence is checked by institution code, not by id.
        paramMap.put("institutionCode",institutionInfoAuditDetails.getInstitutionInfoAuditVO().getInstitutionCode());
        List<InstitutionInfoAudit> institutionAuditList = institutionInfoAuditMapper.getInstitutionAuditInfo(paramMap);
        if (CollectionUtils.isEmpty(institutionAuditList)) {
            return Result.failure("修改机构审核信息失败，未查询到机构信息");
        }


        InstitutionInfoAudit institutionInfoAudit = ManageRuleAssembler.toInfoAudit(institutionInfoAuditDetails.getInstitutionInfoAuditVO());
        //更新机构基本信息
        boolean flag = update(institutionInfoAudit,new QueryWrapper<InstitutionInfoAudit>().eq("institution_code",institutionInfoAudit.getInstitutionCode()));
        if(!flag){
            throw new BusinessException("更新机构基本信息失败");
        }
        //删除机构荣誉信息
        boolean delHonorAudit = institutionHonorAuditService.deleteHonorAudits(institutionAuditList.get(0).getId().toString());

        if(!delHonorAudit){
            throw new BusinessException("删除荣誉信息失败");
        }
        //保存机构荣誉列表
        List<InstitutionHonorAudit> institutionHonorAuditList  = ManageRuleAssembler.toHonorAuditList(institutionInfoAuditDetails.getInstitutionHonorAuditVOList());
        // New honors are attached to that same first matched record id.
        institutionHonorAuditList.forEach(honorAudit -> honorAudit.setInstitutionId(institutionAuditList.get(0).getId()));
        boolean honorAuditFlag = institutionHonorAuditService.saveHonorAudits(institutionHonorAuditList);
        if(!honorAuditFlag){
            throw new BusinessException("添加机构审核荣誉信息失败");
        }

        //删除机构部门信息，并将要既有的部门信息数据往机构部门表中插入数据
        boolean delDepartmentAudit = institutionDepartmentAuditService.deleteDepartmentAudit(institutionAuditList.get(0).getId().toString());
        if(!delDepartmentAudit){
            throw new BusinessException("删除机构审核部门信息失败");
        }
        // Unlike creation, no parentId is set here, so each department row keeps whatever the
        // assembler produced for it.
        List<InstitutionDepartmentAudit> institutionDepartmentAudits = ManageRuleAssembler.toDeptAuditList(institutionInfoAuditDetails.getInstitutionDepartmentAuditVOList());
        institutionDepartmentAudits.forEach(deptAudit -> deptAudit.setInstitutionId(institutionAuditList.get(0).getId()));

        boolean deptAuditFlag = institutionDepartmentAuditService.saveDepartmentAudits(institutionDepartmentAudits);
        if(!deptAuditFlag){
            throw new BusinessException("添加机构审核部门信息失败");
        }

        return Result.success("更新机构信息成功");
    }

    /**
     * 查询所有的渠道来源信息
     *
     * @return
     */
    @Override
    public Result getChannelSource() {
        // The mapper returns one institution row per source entry; only its two channel fields are
        // used.
        List<InstitutionInfoAudit> institutionInfoAudits=institutionInfoAuditMapper.getChannelSource();
        if(CollectionUtils.isEmpty(institutionInfoAudits)){
            log.info("查询应用来源信息数据为空");
            return Result.success(new ArrayList<>());
        }
        List<InstitutionInfoAuditChannelSource> institutionInfoAuditChannelSourceList=new ArrayList<>();
        institutionInfoAudits.stream().forEach(audit->{
            InstitutionInfoAuditChannelSource institutionInfoAuditChannelSource=new InstitutionInfoAuditChannelSource();
            if(StringUtils.isEmpty(audit.getChannelSourceCode())){
                // Returning from the lambda skips this row, the same way continue would in a loop,
                // so rows without a code are left out.
                return;
            }
            institutionInfoAuditChannelSource.setChannelSourceCode(audit.getChannelSourceCode());
            institutionInfoAuditChannelSource.setChannelSourceName(audit.getChannelSourceName());
            institutionInfoAuditChannelSourceList.add(institutionInfoAuditChannelSource);
        });
        // When every row lacked a code, the result is an empty list, logged as an assembly failure
        // but still returned as success.
        if(CollectionUtils.isEmpty(institutionInfoAuditChannelSourceList)){
            log.info("组装应用来源信息数据失败");
            return Result.success(new ArrayList<>());
        }
        return Result.success(institutionInfoAuditChannelSourceList);
    }
}
