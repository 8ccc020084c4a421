/*
 * Boots the institution-center Spring application, scanning both base packages for components and
 * enabling Feign interfaces such as OdyUserClient. It also registers a MyBatis-Plus interceptor so
 * that paged mapper queries are limited and counted in the database.
 */
package com.garneno.cloud.ba.institutionCenter;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;

/**
 * 机构中心服务；另扫描 stubs/ 中的字典服务与用户中心替身
 */
@SpringBootApplication(scanBasePackages = {"com.garneno", "com.odianyun"})
@EnableFeignClients
public class InstitutionCenterApplication {

    public static void main(String[] args) {
        SpringApplication.run(InstitutionCenterApplication.class, args);
    }

    // Without this interceptor, MyBatis-Plus page queries return every row; the MARIADB dialect
    // decides the form of the LIMIT clause added to paged selects.
    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MARIADB));
        return interceptor;
    }
}
