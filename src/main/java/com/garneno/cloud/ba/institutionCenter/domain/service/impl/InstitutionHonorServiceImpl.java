/*
 * Implements IInstitutionHonorService with the stock MyBatis-Plus ServiceImpl over
 * InstitutionHonorMapper, so it inherits every CRUD and batch method.
 */
package com.garneno.cloud.ba.institutionCenter.domain.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.garneno.cloud.ba.institutionCenter.domain.dao.InstitutionHonorMapper;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionHonor;
import com.garneno.cloud.ba.institutionCenter.domain.service.IInstitutionHonorService;

import org.springframework.stereotype.Service;

@Service
public class InstitutionHonorServiceImpl extends ServiceImpl<InstitutionHonorMapper, InstitutionHonor> implements IInstitutionHonorService {
}
