package com.odianyun.user.client.standin;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;

import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.PropertiesLoaderUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the user center's sysCode endpoint that OdyUserClient calls: looks the user id of
 * {"data":{"userId":"..."}} up in stub-users.properties and answers {"data":{"sysCode":"..."}},
 * or an object without data for an unknown user.
 */
@RestController
public class StandInUserCenterController {

    private final Properties users;

    public StandInUserCenterController() throws IOException {
        users = PropertiesLoaderUtils.loadProperties(new ClassPathResource("stub-users.properties"));
    }

    @PostMapping("/ouser/querySysCode")
    public Map<String, Object> querySysCode(@RequestBody Map<String, Map<String, String>> odyUser) {
        Map<String, String> data = odyUser.get("data");
        String sysCode = data == null ? null : users.getProperty(String.valueOf(data.get("userId")));
        if (sysCode == null) {
            return Collections.emptyMap();
        }
        return Collections.singletonMap("data", Collections.singletonMap("sysCode", sysCode));
    }
}
