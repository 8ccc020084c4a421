CREATE TABLE IF NOT EXISTS institution_audit (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    source_code VARCHAR(255),
    source_name VARCHAR(255),
    audit_type INT,
    audit_status INT,
    auditer_type INT,
    auditer_id VARCHAR(64),
    auditer_name VARCHAR(255),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS institution_info_audit (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    audit_id BIGINT,
    institution_code VARCHAR(64),
    institution_name VARCHAR(255),
    channel_source_code VARCHAR(255),
    channel_source_name VARCHAR(255),
    institution_type_code VARCHAR(64),
    hospital_type_code VARCHAR(64),
    hospital_level_code VARCHAR(64),
    from_type_code VARCHAR(64),
    servicer_type_code VARCHAR(64),
    institution_way_code VARCHAR(64),
    relation_type_code VARCHAR(64),
    province_code VARCHAR(64),
    city_code VARCHAR(64),
    area_code VARCHAR(64),
    service_licence_no VARCHAR(255),
    other_lincese_pic TEXT,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS institution_honor_audit (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    institution_id BIGINT,
    honor_word_type INT,
    honor_word VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS institution_department_audit (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    institution_id BIGINT,
    parent_id BIGINT NOT NULL DEFAULT 0,
    department_code VARCHAR(64),
    department_name VARCHAR(255),
    department_level INT
);

CREATE TABLE IF NOT EXISTS institution_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    institution_code VARCHAR(64),
    institution_name VARCHAR(255),
    institution_type_code VARCHAR(64),
    hospital_type_code VARCHAR(64),
    hospital_level_code VARCHAR(64),
    from_type_code VARCHAR(64),
    servicer_type_code VARCHAR(64),
    institution_way_code VARCHAR(64),
    relation_type_code VARCHAR(64),
    province_code VARCHAR(64),
    city_code VARCHAR(64),
    area_code VARCHAR(64),
    service_licence_no VARCHAR(255),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS institution_honor (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    institution_id BIGINT,
    honor_word_type INT,
    honor_word VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS institution_department (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    institution_id BIGINT,
    parent_id BIGINT NOT NULL DEFAULT 0,
    department_code VARCHAR(64),
    department_name VARCHAR(255),
    department_level INT,
    is_delete VARCHAR(8) DEFAULT 'no'
);

CREATE TABLE IF NOT EXISTS institution_channle_relation (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    institution_id BIGINT,
    application_code VARCHAR(255),
    application_name VARCHAR(255),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME
);
