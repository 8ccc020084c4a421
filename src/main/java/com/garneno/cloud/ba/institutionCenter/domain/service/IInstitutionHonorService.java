/*
 * Service contract for honors that inherits the MyBatis-Plus IService CRUD and batch methods and
 * adds none of its own.
 */
package com.garneno.cloud.ba.institutionCenter.domain.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.garneno.cloud.ba.institutionCenter.domain.entity.InstitutionHonor;

public interface IInstitutionHonorService extends IService<InstitutionHonor> {
}
