/*
 * Implements IInstitutionDepartmentService with the stock MyBatis-Plus ServiceImpl over
 * InstitutionDepartmentMapper, so it inherits every CRUD and batch method.
 */
package com.garneno.cloud.ba.institutionCenter.domain.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.garneno.cloud.ba.institutionCenter.domain.dao.InstitutionDepartmentMapper;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionDepartment;
import com.garneno.cloud.ba.institutionCenter.domain.service.IInstitutionDepartmentService;

import org.springframework.stereotype.Service;

@Service
public class InstitutionDepartmentServiceImpl extends ServiceImpl<InstitutionDepartmentMapper, InstitutionDepartment> implements IInstitutionDepartmentService {
}
