/*
 * Stand-in endpoints of part doctor-mvvm. Accounts and sessions are BaseRoutes'; the login endpoints are ViewsRoutes'.
 */
package backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MvvmRoutes implements Backend.Routes {

    // ================================================================ mvvm (1): web container, bridge, navigator

    /** Customer-service numbers set by each institution: institutionId -> phone. */
    private static final Map<String, String> SERVICE_PHONES = new ConcurrentHashMap<>();

    /** An institution sets (or, with null, clears) its own customer-service number. */
    public static void setServicePhone(String institutionId, String phone) {
        if (phone == null) SERVICE_PHONES.remove(institutionId);
        else SERVICE_PHONES.put(institutionId, phone);
    }

    private static boolean institutionExists(String institutionId) {
        for (BaseRoutes.Account a : BaseRoutes.accounts().all()) {
            for (BaseRoutes.Institution i : a.institutions) {
                if (i.institutionId.equals(institutionId)) return true;
            }
        }
        return false;
    }

    private void registerNavigator(Backend b) {
        // PageInterceptor.toCustomerServicePhone: the institution's number, "" when it set none
        b.route("GET", "/dprs/saas/institution/customer_service_phone", req -> {
            req.requireUser();
            String id = req.param("practiceInstitutionId");
            if (id == null || id.isEmpty() || !institutionExists(id)) {
                throw new Backend.ApiError(40001, "机构不存在");
            }
            String phone = SERVICE_PHONES.get(id);
            return phone == null ? "" : phone;
        });
    }

    // ================================================================ end of mvvm (1)

    @Override
    public void register(Backend b) {
        registerNavigator(b);
    }
}
