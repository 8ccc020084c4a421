/*
 * Converts between institution review entities and the VOs the controllers use. Every conversion
 * is a static method that builds a new object and copies matching properties with
 * BeanUtils.copyProperties. Three of them reshape data: license pictures are joined into and split
 * from a comma-separated string, flat department rows are rebuilt into a two-level parent and
 * child tree, and honor rows are grouped by honor word type under a label from HonorWordType. The
 * collection methods iterate their argument, so a null list throws NullPointerException and an
 * empty list yields an empty result.
 */
package com.garneno.cloud.ba.institutionCenter.domain.common;

import com.beust.jcommander.internal.Lists;
import com.imedcloud.common.util.BeanUtils;
import com.garneno.cloud.ba.institutionCenter.domain.common.enums.HonorWordType;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionAudit;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionDepartmentAudit;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionHonorAudit;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionInfoAudit;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionAuditVO;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionDepartmentAuditChildVO;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionDepartmentAuditVO;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionHonorAuditChildVO;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionHonorAuditVO;
import com.garneno.cloud.ba.institutionCenter.entity.request.InstitutionInfoAuditVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.util.StringUtils;

/**
 * @Description 机构审核实体与 VO 之间的转换
 */
public class ManageRuleAssembler {

    public static InstitutionInfoAudit toInfoAudit(InstitutionInfoAuditVO institutionInfoAuditVo) {
        InstitutionInfoAudit institutionInfoAudit = new InstitutionInfoAudit();
        BeanUtils.copyProperties(institutionInfoAuditVo, institutionInfoAudit);
        // The VO holds the pictures as a list and the entity as one string, so after the generic
        // copy a non-null list is joined with commas: [a.png, b.png] becomes "a.png,b.png".
        // Spring's isEmpty only catches null or "", so an empty list is joined to an empty string.
        if (!StringUtils.isEmpty(institutionInfoAuditVo.getOtherLincesePic())) {
            institutionInfoAudit.setOtherLincesePic(String.join(",", institutionInfoAuditVo.getOtherLincesePic()));
        }
        return institutionInfoAudit;
    }

    public static InstitutionInfoAuditVO toInfo(InstitutionInfoAudit institutionInfoAudit) {
        InstitutionInfoAuditVO institutionInfoAuditVO = new InstitutionInfoAuditVO();
        BeanUtils.copyProperties(institutionInfoAudit, institutionInfoAuditVO);
        // This reverses toInfoAudit by splitting the stored string on commas, so "a.png,b.png"
        // gives [a.png, b.png]. Arrays.asList returns a fixed-size list, so elements cannot be
        // added to it or removed from it.
        if (!StringUtils.isEmpty(institutionInfoAudit.getOtherLincesePic())) {
            institutionInfoAuditVO.setOtherLincesePic(Arrays.asList(institutionInfoAudit.getOtherLincesePic().split(",")));
        }
        return institutionInfoAuditVO;
    }

    public static InstitutionDepartmentAudit toDeptAudit(InstitutionDepartmentAuditVO institutionDepartmentAuditVO) {
        InstitutionDepartmentAudit institutionDepartmentAudit = new InstitutionDepartmentAudit();
        BeanUtils.copyProperties(institutionDepartmentAuditVO, institutionDepartmentAudit);
        return institutionDepartmentAudit;
    }

    /**
     * Each VO is converted on its own with a property copy, and the input order is kept.
     */
    public static List<InstitutionDepartmentAudit> toDeptAuditList(List<InstitutionDepartmentAuditVO> institutionDepartmentAuditVOList) {
        List<InstitutionDepartmentAudit> institutionDepartmentAuditArrayList = new ArrayList<>();
        for(InstitutionDepartmentAuditVO institutionDepartmentAuditVO : institutionDepartmentAuditVOList) {
            InstitutionDepartmentAudit institutionDepartmentAudit = new InstitutionDepartmentAudit();
            BeanUtils.copyProperties(institutionDepartmentAuditVO, institutionDepartmentAudit);
            institutionDepartmentAuditArrayList.add(institutionDepartmentAudit);
        }

        return institutionDepartmentAuditArrayList;
    }

    /**
     * Child VOs map to the same entity type as top-level department VOs, so both levels come out
     * as InstitutionDepartmentAudit.
     */
    public static List<InstitutionDepartmentAudit> toDeptAuditChildList(List<InstitutionDepartmentAuditChildVO> institutionDepartmentAuditChildVOList) {
        List<InstitutionDepartmentAudit> institutionDepartmentAuditArrayList = new ArrayList<>();
        for(InstitutionDepartmentAuditChildVO institutionDepartmentAuditChildVO : institutionDepartmentAuditChildVOList) {
            InstitutionDepartmentAudit institutionDepartmentAudit = new InstitutionDepartmentAudit();
            BeanUtils.copyProperties(institutionDepartmentAuditChildVO, institutionDepartmentAudit);
            institutionDepartmentAuditArrayList.add(institutionDepartmentAudit);
        }

        return institutionDepartmentAuditArrayList;
    }
    
    /**
     * Rebuilds a tree from flat rows. Rows whose parentId is 0 become top-level VOs, and each one
     * receives as children the rows whose parentId equals its id. Only two levels are built: with
     * ids 1 (parent 0), 2 (parent 1) and 3 (parent 2), the result is root 1 with child 2, and row
     * 3 appears nowhere. Each root rescans the whole list, so the cost grows with roots times
     * rows.
     */
    public static List<InstitutionDepartmentAuditVO> toDeptList(List<InstitutionDepartmentAudit> institutionDepartmentAuditList) {
        List<InstitutionDepartmentAuditVO> institutionDepartmentAuditVOArrayList = new ArrayList<>();
        // Calling longValue() requires every row to have a non-null parentId, whereas the
        // Objects.equals check used for children tolerates nulls.
        List<InstitutionDepartmentAudit> rootList = institutionDepartmentAuditList.stream().filter(o -> o.getParentId().longValue() == 0).collect(Collectors.toList());
        for(InstitutionDepartmentAudit institutionDepartmentAudit : rootList) {
            InstitutionDepartmentAuditVO institutionDepartmentAuditVO = new InstitutionDepartmentAuditVO();
            BeanUtils.copyProperties(institutionDepartmentAudit, institutionDepartmentAuditVO);
            List<InstitutionDepartmentAudit> childList = institutionDepartmentAuditList.stream().filter(o -> Objects.equals(o.getParentId(), institutionDepartmentAudit.getId())).collect(Collectors.toList());
            List<InstitutionDepartmentAuditChildVO> institutionDepartmentAuditChildVOList = new ArrayList<>();
            for(InstitutionDepartmentAudit child : childList) {
                InstitutionDepartmentAuditChildVO institutionDepartmentAuditChildVO = new InstitutionDepartmentAuditChildVO();
                BeanUtils.copyProperties(child, institutionDepartmentAuditChildVO);
                institutionDepartmentAuditChildVOList.add(institutionDepartmentAuditChildVO);
            }
            // A root without children still gets an empty list rather than null.
            institutionDepartmentAuditVO.setInstitutionDepartmentVOList(institutionDepartmentAuditChildVOList);
            institutionDepartmentAuditVOArrayList.add(institutionDepartmentAuditVO);
        }

        return institutionDepartmentAuditVOArrayList;
    }

    public static List<InstitutionHonorAudit> toHonorAuditList(List<InstitutionHonorAuditVO> institutionHonorAuditVOList) {
        List<InstitutionHonorAudit> institutionHonorAuditList = new ArrayList<>();
        for(InstitutionHonorAuditVO institutionHonorAuditVO : institutionHonorAuditVOList) {
            InstitutionHonorAudit institutionHonorAudit = new InstitutionHonorAudit();
            BeanUtils.copyProperties(institutionHonorAuditVO, institutionHonorAudit);
            institutionHonorAuditList.add(institutionHonorAudit);
        }

        return institutionHonorAuditList;
    }

    /**
     * Groups honor rows into one VO per distinct honorWordType. Types appear in the order they are
     * first met, because distinct keeps encounter order. Each VO is labelled with the
     * HonorWordType description and holds the rows the inner loop matches as child VOs.
     */
    public static List<InstitutionHonorAuditVO> toHonorList(List<InstitutionHonorAudit> institutionHonorAuditList) {
        List<InstitutionHonorAuditVO> institutionHonorAuditVOList = new ArrayList<>();
        List<Integer> honorWordTypeList = institutionHonorAuditList.stream().map(InstitutionHonorAudit::getHonorWordType).distinct().collect(Collectors.toList());
        for(Integer honorWordType : honorWordTypeList) {
            InstitutionHonorAuditVO vo = new InstitutionHonorAuditVO();
            vo.setHonorWordType(honorWordType);
            // The label lookup runs once per type, before any row of that type is copied.
            vo.setHonorWord(HonorWordType.getByType(honorWordType).getDesc());
            List<InstitutionHonorAuditChildVO> institutionHonorAuditChildVOS = Lists.newArrayList();
            for(InstitutionHonorAudit institutionHonorAudit : institutionHonorAuditList) {
                if (honorWordType != institutionHonorAudit.getHonorWordType()) {
                    continue;
                }
                // The group's institutionId is overwritten by each matching row, so the last
                // matching row decides it.
                vo.setInstitutionId(institutionHonorAudit.getInstitutionId());
                InstitutionHonorAuditChildVO institutionHonorAuditChildVO = new InstitutionHonorAuditChildVO();
                BeanUtils.copyProperties(institutionHonorAudit, institutionHonorAuditChildVO);
                institutionHonorAuditChildVOS.add(institutionHonorAuditChildVO);
            }
            // A child list is set even when the loop matched no rows, so the field is never left
            // null.
            vo.setInstitutionHonorVOList(institutionHonorAuditChildVOS);
            institutionHonorAuditVOList.add(vo);
        }

        return institutionHonorAuditVOList;
    }

    /**
     * This method and toInstitutionVO are plain property copies, one in each direction, with no
     * field reshaping.
     */
    public static InstitutionAudit toInstitution(InstitutionAuditVO institutionAuditVO) {
        InstitutionAudit institutionAudit = new InstitutionAudit();
        BeanUtils.copyProperties(institutionAuditVO, institutionAudit);
        return institutionAudit;
    }

    public static InstitutionAuditVO toInstitutionVO(InstitutionAudit institutionAudit) {
        InstitutionAuditVO institutionAuditVO = new InstitutionAuditVO();
        BeanUtils.copyProperties(institutionAudit, institutionAuditVO);
        return institutionAuditVO;
    }
}
