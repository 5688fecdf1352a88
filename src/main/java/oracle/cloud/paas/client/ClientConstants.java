/*
 * Holds the string keys the command-line client shares across its code: NLS_ constants are message
 * keys whose values repeat their own names in most cases, PARAM_ constants are the option names a
 * user types, and COMMAND_ constants are the command words. Every field of an interface is
 * implicitly public, static and final, so any class that implements ClientConstants reads these
 * and the constants inherited from CommonConstants by simple name. There is no state and no
 * method, so no call order applies.
 */
package oracle.cloud.paas.client;

import oracle.cloudlogic.javaservice.common.clibase.CommonConstants;

/**
 * The interface to hold all the constants of the CLI tool.
 */
public interface ClientConstants extends CommonConstants
{
    // param values
    static final int DEF_GRID_WIDTH = 180;
    /**
     * Default date pattern. In the pattern letters of java.text.SimpleDateFormat, MM is a
     * two-digit month and dd a two-digit day of month, so month 3, day 7 renders as 03/07, with no
     * year and no time. The related option key is PARAM_DATE_FORMAT, whose value is
     * datetimeformat. The int above it, 180, is the grid width default that matches
     * PARAM_GRID_WIDTH ("gridwidth") further down.
     */
    static final String DEF_DATE_TIME_FORMAT = "MM/dd";
    /**
     * From here the NLS_ constants are lookup keys, not message text, and most values spell the
     * constant's name exactly. Each one is a compile-time constant string, so the Java compiler
     * copies its value into every class that reads it. A changed value therefore only takes effect
     * in classes compiled again afterwards.
     */
    String NLS_INFO_NO_APPLICATIONS         = "NLS_INFO_NO_APPLICATIONS";
    String NLS_CMD_DESC_GET_APP_LOGS        = "NLS_CMD_DESC_GET_APP_LOGS";
    String NLS_INFO_ONE_APPLICATION         = "NLS_INFO_ONE_APPLICATION";
    /**
     * This key, NLS_INFO_NO_APPLICATIONS and NLS_INFO_ONE_APPLICATION differ only in MORE, NO and
     * ONE. Servers, data sources, instances, logs, jobs, properties and libraries use similar
     * NO/ONE/MORE or NO/ONE/MANY names, but not every set declares all three.
     */
    String NLS_INFO_MORE_APPLICATIONS       = "NLS_INFO_MORE_APPLICATIONS";
    String NLS_INFO_ONE_SERVER              = "NLS_INFO_ONE_SERVER";
    String NLS_INFO_MORE_SERVERS            = "NLS_INFO_MORE_SERVERS";
    String NLS_INFO_ONE_DS                  = "NLS_INFO_ONE_DS";
    String NLS_INFO_NO_DS                   = "NLS_INFO_NO_DS";
    String NLS_INFO_MORE_DSS                = "NLS_INFO_MORE_DSS";
    String NLS_INFO_ONE_INSTANCE            = "NLS_INFO_ONE_INSTANCE";
    String NLS_INFO_MORE_INSTANCES          = "NLS_INFO_MORE_INSTANCES";
    String NLS_INFO_CERT_STORE_RESET        = "NLS_INFO_CERT_STORE_RESET";
    /**
     * The value drops the _FOR of the name. The key is NLS_INFO_ONE_LOG, the same string
     * NLS_INFO_ONE_APP_LOG holds further down, so a lookup through either constant reaches the
     * same message.
     */
    String NLS_INFO_ONE_LOG_FOR             = "NLS_INFO_ONE_LOG";
    /**
     * The value is likewise NLS_INFO_NO_LOG, without the _FOR. It is a different string from
     * NLS_INFO_NO_APP_LOG below, which keeps APP.
     */
    String NLS_INFO_NO_LOG_FOR              = "NLS_INFO_NO_LOG";
    String NLS_INFO_MORE_LOGS               = "NLS_INFO_MORE_LOGS";
    String NLS_TIP_CHECK_SERVICE_GROUP      = "NLS_TIP_CHECK_SERVICE_GROUP";
    String NLS_PARAM_DESC_DATE_FORMAT       = "NLS_PARAM_DESC_DATE_FORMAT";
    String NLS_PARAM_DESC_LOG_XML_FORMAT    = "NLS_PARAM_DESC_LOG_XML_FORMAT";
    String NLS_PARAM_DESC_PARAM_STATUS_LIST = "NLS_PARAM_DESC_PARAM_STATUS_LIST";
    String NLS_PARAM_DESC_PARAM_LIMIT       = "NLS_PARAM_DESC_PARAM_LIMIT";
    String NLS_PARAM_DESC_PARAM_TREE        = "NLS_PARAM_DESC_PARAM_TREE";
    String NLS_PARAM_DESC_PARAM_DATA_CENTER = "NLS_PARAM_DESC_PARAM_DATA_CENTER";

    String NLS_INFO_NO_JOB                  = "NLS_INFO_NO_JOB";
    String NLS_INFO_ONE_JOB                 = "NLS_INFO_ONE_JOB";
    String NLS_INFO_MANY_JOBS               = "NLS_INFO_MANY_JOBS";
    /**
     * Name and value differ here: a lookup through this constant searches for
     * NLS_INFO_MANY_APP_LOGS, not for NLS_INFO_MANY_LOGS_FOR.
     */
    String NLS_INFO_MANY_LOGS_FOR           = "NLS_INFO_MANY_APP_LOGS";
    /**
     * Holds NLS_INFO_ONE_LOG rather than NLS_INFO_ONE_APP_LOG, so it matches NLS_INFO_ONE_LOG_FOR
     * above and not the APP spelling of its neighbours.
     */
    String NLS_INFO_ONE_APP_LOG             = "NLS_INFO_ONE_LOG";
    String NLS_INFO_NO_APP_LOG              = "NLS_INFO_NO_APP_LOG";
    String NLS_INFO_NO_PROPERTIES_FOR       = "NLS_INFO_NO_PROPERTIES_FOR";
    String NLS_INFO_ONE_PROPERTIE_FOR       = "NLS_INFO_ONE_PROPERTIE_FOR";
    String NLS_INFO_MANY_PROPERTIES_FOR     = "NLS_INFO_MANY_PROPERTIES_FOR";
    String NLS_INFO_RESOURCE_BUSY           = "NLS_INFO_RESOURCE_BUSY";
    String NLS_INFO_WRITING_FILE_AT         = "NLS_INFO_WRITING_FILE_AT";
    String NLS_INFO_INSTALL_STARTED         = "NLS_INFO_INSTALL_STARTED";
    String NLS_INFO_APP_START               = "NLS_INFO_APP_START";
    String NLS_INFO_SERVICE_RESTART         = "NLS_INFO_SERVICE_RESTART";
    String NLS_INFO_APP_STOP                = "NLS_INFO_APP_STOP";
    String NLS_INFO_APP_REMOVE              = "NLS_INFO_APP_REMOVE";
    String NLS_INFO_APP_UPDATE              = "NLS_INFO_APP_UPDATE";
    String NLS_PARAM_DESC_GROUP_BY          = "NLS_PARAM_DESC_GROUP_BY";
    String NLS_INFO_CONNECTING_REST_URL     = "NLS_INFO_CONNECTING_REST_URL";
    String NLS_ERR_SPECIFY_APP_TYPE         = "NLS_ERR_SPECIFY_APP_TYPE";
    String NLS_MSG_DESCRIBING_SI            = "NLS_MSG_DESCRIBING_SI";
    String NLS_TIP_DESCRIBE_JOB             = "NLS_TIP_DESCRIBE_JOB";
    String NLS_TIP_FETCH_LOG                = "NLS_TIP_FETCH_LOG";
    String NLS_TIP_INSTALL                  = "NLS_TIP_INSTALL";

    String NLS_TIP_USE_CP_PASS_LOCAL_CLOUD = "NLS_TIP_USE_CP_PASS_LOCAL_CLOUD";
    String NLS_EXCEPTION_COULD_NOT_FIND_PROVIDER = "NLS_EXCEPTION_COULD_NOT_FIND_PROVIDER";
    String NLS_TIP_ENSURE_CP_CONTAINS_LOCAL_CLOUD = "NLS_TIP_ENSURE_CP_CONTAINS_LOCAL_CLOUD";
    String NLS_EXCEPTION_SSL                = "NLS_EXCEPTION_SSL";
    /**
     * The spellings UNALBE, and SEPERATOR two lines down, appear identically in name and value.
     * Code and message files have to use those strings as written.
     */
    String NLS_EXCEPTION_UNALBE_TO_CONNECT_TO_URL = "NLS_EXCEPTION_UNALBE_TO_CONNECT_TO_URL";
    String NLS_PARAM_DESC_CONTAINS          = "NLS_PARAM_DESC_CONTAINS";
    String NLS_PARAM_DESC_CONTAINS_SEPERATOR = "NLS_PARAM_DESC_CONTAINS_SEPERATOR";
    String NLS_PARAM_DESC_SYS_NAME          = "NLS_PARAM_DESC_SYS_NAME";
    String NLS_PARAM_DESC_APP_NAME          = "NLS_PARAM_DESC_APP_NAME";
    String NLS_PARAM_DESC_APP_TYPE          = "NLS_PARAM_DESC_APP_TYPE";
    String NLS_PARAM_DESC_SVC_NAME          = "NLS_PARAM_DESC_SVC_NAME";
    String NLS_PARAM_DESC_ARCHIVE_LOC       = "NLS_PARAM_DESC_ARCHIVE_LOC";
    String NLS_PARAM_DESC_FULL_FORMAT       = "NLS_PARAM_DESC_FULL_FORMAT";
    String NLS_PARAM_DESC_GRID_DISPLAY      = "NLS_PARAM_DESC_GRID_DISPLAY";
    String NLS_PARAM_DESC_START_TIME        = "NLS_PARAM_DESC_START_TIME";
    String NLS_PARAM_DESC_END_TIME          = "NLS_PARAM_DESC_END_TIME";
    String NLS_PARAM_DESC_SEVERITY          = "NLS_PARAM_DESC_SEVERITY";
    String NLS_PARAM_DESC_FOLLOW            = "NLS_PARAM_DESC_FOLLOW";
    String NLS_PARAM_DESC_FORCE             = "NLS_PARAM_DESC_FORCE";
    String NLS_PARAM_DESC_LAST              = "NLS_PARAM_DESC_LAST";
    String NLS_PARAM_DESC_UNIT              = "NLS_PARAM_DESC_UNIT";
    String NLS_PARAM_MAP_NAME               = "NLS_PARAM_MAP_NAME";
    String NLS_PARAM_KEY_NAME               = "NLS_PARAM_KEY_NAME";
    String NLS_PARAM_KEY_USER               = "NLS_PARAM_KEY_USER";
    String NLS_PARAM_KEY_PWD                = "NLS_PARAM_KEY_PWD";
    String NLS_PARAM_DESC_GRID_WIDTH        = "NLS_PARAM_DESC_GRID_WIDTH";
    /**
     * By their names, NLS_CMD_ keys go with commands and NLS_PARAM_DESC_ keys with options. The
     * option a key belongs to is found by matching the tail of its name to a PARAM_ constant, for
     * example NLS_PARAM_DESC_GRID_WIDTH to PARAM_GRID_WIDTH.
     */
    String NLS_CMD_INSTALL_DESC             = "NLS_CMD_INSTALL_DESC";
    String NLS_CMD_UNINSTALL_DESC           = "NLS_CMD_UNINSTALL_DESC";
    String NLS_CMD_UPDATE_DESC              = "NLS_CMD_UPDATE_DESC";
    String NLS_CMD_COMMAND_LIST_COMMANDS_DESC = "NLS_CMD_COMMAND_LIST_COMMANDS_DESC";
    String NLS_CMD_LIST_WEB_MODULE_DESC     = "NLS_CMD_LIST_WEB_MODULE_DESC";
    String NLS_CMD_DESCRIBE_WEB_MODULE_DESC = "NLS_CMD_DESCRIBE_WEB_MODULE_DESC";
    String NLS_CMD_LIST_WORK_MANAGER_DESC   = "NLS_CMD_LIST_WORK_MANAGER_DESC";
    String NLS_CMD_DESCRIBE_WORK_MANAGER_DESC = "NLS_CMD_DESCRIBE_WORK_MANAGER_DESC";
    String NLS_CMD_STOP_DESC                = "NLS_CMD_STOP_DESC";
    String NLS_CMD_START_DESC               = "NLS_CMD_START_DESC";
    String NLS_CMD_LIST_JOBS_DESC           = "NLS_CMD_LIST_JOBS_DESC";
    String NLS_CMD_LIST_JOB_LOGS_DESC       = "NLS_CMD_LIST_JOB_LOGS_DESC";
    String NLS_PARAM_DESC_CRITERIA          = "NLS_PARAM_DESC_CRITERIA";
    String NLS_CMD_DESCRIBE_JOBS_DESC       = "NLS_CMD_DESCRIBE_JOBS_DESC";
    /**
     * The constant is NLS_PARAM_JOB_ID, but the key it carries is NLS_PARAM_DESC_JOB_ID, which
     * follows the NLS_PARAM_DESC_ form used by the other option keys.
     */
    String NLS_PARAM_JOB_ID                 = "NLS_PARAM_DESC_JOB_ID";
    String NLS_CMD_FETCH_JOB_LOG            = "NLS_CMD_FETCH_JOB_LOG";
    String NLS_CMD_COMMAND_LIST_SERVICE_METRICS = "NLS_CMD_COMMAND_LIST_SERVICE_METRICS";
    String NLS_INFO_NO_CERT_FOUND		= "NLS_INFO_NO_CERT_FOUND";
    String NLS_INFO_CERTS_FOUND         = "NLS_INFO_CERTS_FOUND";
    String NLS_PARAM_DESC_LOG_NAME      = "NLS_PARAM_DESC_LOG_NAME";
    String NLS_PARAM_DESC_HTTP_PROXY    = "NLS_PARAM_DESC_HTTP_PROXY";
    String NLS_PARAM_DESC_NO_HTTP_PROXY = "NLS_PARAM_DESC_NO_HTTP_PROXY";
    String NLS_PARAM_DESC_WEB_MODULE_URI = "NLS_PARAM_DESC_WEB_MODULE_URI";
    String NLS_PARAM_DESC_WORK_MANAGER_NAME = "NLS_PARAM_DESC_WORK_MANAGER_NAME";
    String NLS_PARAM_LOG_FETCH_OUTPUT   = "NLS_PARAM_LOG_FETCH_OUTPUT";
    String NLS_PARAM_CERT_DOWNLOAD_OUTPUT = "NLS_PARAM_CERT_DOWNLOAD_OUTPUT";
    String NLS_PARAM_APP_LOG_FETCH_OUTPUT = "NLS_PARAM_APP_LOG_FETCH_OUTPUT";
    String NLS_PARAM_APP_LOG_RECORD_FETCH_OUTPUT = "NLS_PARAM_APP_LOG_RECORD_FETCH_OUTPUT";
     
    String NLS_CMD_LIST_SERVERS             = "NLS_CMD_LIST_SERVERS";
    String NLS_CMD_LIST_APP_LOGS            = "NLS_CMD_LIST_APP_LOGS";
    String NLS_CMD_FETCH_APP_LOG            = "NLS_CMD_FETCH_APP_LOG";
    String NLS_CMD_DESCRIBE_SERVER          = "NLS_CMD_DESCRIBE_SERVER";
    String NLS_PARAM_DESC_SERVER_NAME       = "NLS_PARAM_DESC_SERVER_NAME";
    String NLS_CMD_LIST_APPS                = "NLS_CMD_LIST_APPS";
    String NLS_CMD_DESCRIBE_APP             = "NLS_CMD_DESCRIBE_APP";
    String NLS_CMD_LIST_DS                  = "NLS_CMD_LIST_DS";
    String NLS_CMD_DESCRIBE_DS              = "NLS_CMD_DESCRIBE_DS";
    String NLS_PARAM_DESC_DS_NAME           = "NLS_PARAM_DESC_DS_NAME";
    /**
     * These keys are named for resource outcomes: busy, no permission, duplicate and not found,
     * with auth failed and not a service URL a few lines below. NLS_INFO_RESOURCE_BUSY near the
     * top is a different string from NLS_RESOURCE_BUSY.
     */
    String NLS_RESOURCE_BUSY                = "NLS_RESOURCE_BUSY";
    String NLS_RESOURCE_NO_PERMISSION       = "NLS_RESOURCE_NO_PERMISSION";
    String NLS_RESOURCE_DUPLICATE           = "NLS_RESOURCE_DUPLICATE";
    String NLS_RESOURCE_NOT_FOUND           = "NLS_RESOURCE_NOT_FOUND";
    String NLS_PARAM_MODULE_NAME            = "NLS_PARAM_MODULE_NAME";
    String NLS_PARAM_SUBJECT_NAME           = "NLS_PARAM_SUBJECT_NAME";
    String NLS_PARAM_POLICY_URI             = "NLS_PARAM_POLICY_URI";
    String NLS_PARAM_PORT_NAME              = "NLS_PARAM_PORT_NAME";
    String NLS_PARAM_CONFIG_PROPERTIES      = "NLS_PARAM_CONFIG_PROPERTIES";
    String NLS_RESOURCE_AUTH_FAILED         = "NLS_RESOURCE_AUTH_FAILED";
    String NLS_SERVICE_MISSING_PROPERTY     = "NLS_SERVICE_MISSING_PROPERTY";
    String NLS_RESOURCE_NOT_A_SERVICE_URL   = "NLS_RESOURCE_NOT_A_SERVICE_URL";
    String NLS_SERVICE_NOT_AVAILABLE        = "NLS_SERVICE_NOT_AVAILABLE";
    String NLS_PARAM_STRIPE_NAME            = "NLS_PARAM_STRIPE_NAME";
    String NLS_PARAM_KEYSTORE_NAME          = "NLS_PARAM_KEYSTORE_NAME";
    String NLS_PARAM_PARAM_COMMAND          = "NLS_PARAM_PARAM_COMMAND";
    String NLS_PARAM_DS_NAME                = "NLS_PARAM_DS_NAME";
    String NLS_PARAM_JNDI_NAME              = "NLS_PARAM_JNDI_NAME";
    String NLS_CONFIRM_DELETION_JNDI_ALIAS  = "NLS_CONFIRM_DELETION_JNDI_ALIAS";


    /**
     * These five keys start with NLs_, with a lower-case s, and their values repeat that exact
     * casing. An exact string comparison such as String.equals matches them only against keys
     * written NLs_, never NLS_.
     */
    String NLs_COMMAND_LIST_CREDENTIAL_MAPS      = "NLs_COMMAND_LIST_CREDENTIAL_MAPS";
    String NLs_COMMAND_LIST_CREDENTIALS          = "NLs_COMMAND_LIST_CREDENTIALS";
    String NLs_COMMAND_SET_CREDENTIAL            = "NLs_COMMAND_SET_CREDENTIAL";
    String NLs_COMMAND_DELETE_CREDENTIAL         = "NLs_COMMAND_DELETE_CREDENTIAL";
    String NLs_COMMAND_DESCRIBE_CREDENTIAL       = "NLs_COMMAND_DESCRIBE_CREDENTIAL";
    String NLS_CMD_LIST_CLUSTERS                 = "NLS_CMD_LIST_CLUSTERS";
    String NLS_CMD_LIST_SERVICE_INSTANCES        = "NLS_CMD_LIST_SERVICE_INSTANCES";
    String NLS_CMD_DESC_SERVICE_INSTANCE         = "NLS_CMD_DESC_SERVICE_INSTANCE";
    String NLS_CMD_RESTART_SERVICE_INSTANCE      = "NLS_CMD_RESTART_SERVICE_INSTANCE";
    String NLS_CMD_COMMAND_FILE_SYSTEM_SHELL     = "NLS_CMD_COMMAND_FILE_SYSTEM_SHELL";
    String NLS_CMD_COMMAND_WLST_SHELL            = "NLS_CMD_COMMAND_WLST_SHELL";
    String NLS_FS_USAGE_NOTE                     = "NLS_FS_USAGE_NOTE";
    String NLS_PARAM_KEYSTORE_PWD                = "NLS_PARAM_KEYSTORE_PWD";

    String NLS_PARAM_DESCRIPTION                 = "NLS_PARAM_DESCRIPTION";
    String NLS_CMD_DESCRIBE_CLUSTER              = "NLS_CMD_DESCRIBE_CLUSTER";
    String NLS_PARAM_DESC_CLUSTER_NAME           = "NLS_PARAM_DESC_CLUSTER_NAME";
    String NLS_PARAM_DESC_LOCAL               = "NLS_PARAM_DESC_LOCAL";
    String NLS_PARAM_DESC_ADMIN_STATE            = "NLS_PARAM_DESC_ADMIN_STATE";
    String NLS_PARAM_DESC_CLASSPATH              = "NLS_PARAM_DESC_CLASSPATH";
    String NLS_USAGE_NOTE                        = "NLS_USAGE_NOTE";
    String NLS_PARAM_DESC_ADMIN_URL              = "NLS_PARAM_DESC_ADMIN_URL";
    String NLS_PARAM_DESC_USER                   = "NLS_PARAM_DESC_USER";
    String NLS_PARAM_DESC_PWD                    = "NLS_PARAM_DESC_PWD";
    String NLS_PARAM_DESC_SORT_ON                = "NLS_PARAM_DESC_SORT_ON";
    String NLS_PARAM_DESC_SORT_DESCENDING        = "NLS_PARAM_DESC_SORT_DESCENDING";
    String NLS_PARAM_DESC_APPLICATIONS           = "NLS_PARAM_DESC_APPLICATIONS";
    String NLS_PARAM_DESC_APPLICATION_INSTALL    = "NLS_PARAM_DESC_APPLICATION_INSTALL";
    String NLS_PARAM_DESC_PARAM_GREP             ="NLS_PARAM_DESC_PARAM_GREP";
    // Add WebLogic Command Descriptions
    String NLS_COMMAND_RESET_SSL_TRUST_STORE        = "NLS_COMMAND_RESET_SSL_TRUST_STORE";
    /**
     * Keys for the certificate commands. The OWSM constants pair with the COMMAND_*_OWSM_* names
     * further down, whose typed words say wss rather than owsm.
     */
    String NLS_COMMAND_RESET_OWSM_TRUST_STORE        = "NLS_COMMAND_RESET_OWSM_TRUST_STORE";
    String NLS_COMMAND_LIST_SSL_CERTS        = "NLS_COMMAND_LIST_SSL_CERTS";
    String NLS_COMMAND_ADD_SSL_CERT             = "NLS_COMMAND_ADD_SSL_CERT";
    String NLS_COMMAND_DELETE_SSL_CERT    = "NLS_COMMAND_DELETE_SSL_CERT";
    String NLS_COMMAND_DOWNLOAD_SSL_CERT    = "NLS_COMMAND_DOWNLOAD_SSL_CERT";
    String NLS_COMMAND_LIST_OWSM_CERTS        = "NLS_COMMAND_LIST_OWSM_CERTS";
    String NLS_COMMAND_ADD_OWSM_CERT             = "NLS_COMMAND_ADD_OWSM_CERT";
    String NLS_COMMAND_DELETE_OWSM_CERT    = "NLS_COMMAND_DELETE_OWSM_CERT";
    String NLS_COMMAND_DOWNLOAD_OWSM_CERT    = "NLS_COMMAND_DOWNLOAD_OWSM_CERT";

    String NLS_PARAM_ALIAS                       = "NLS_PARAM_ALIAS";
    String NLS_PARAM_ALIAS_MANDATORY             = "NLS_PARAM_ALIAS_MANDATORY";
    String NLS_PARAM_CERT_FILE_TYPE              = "NLS_PARAM_CERT_FILE_TYPE";
    String NLS_PARAM_CERT_FILE_TYPE_OUTPUT       = "NLS_PARAM_CERT_FILE_TYPE_OUTPUT";
    String NLS_PARAM_PATH_CERTIFICATE            = "NLS_PARAM_PATH_CERTIFICATE";
    /**
     * The ATUO spelling is shared by this key and PARAM_ATUO_EXIT_FAILURE, whose typed option is
     * autoexitonfailure. Refer to both by the names as written.
     */
    String NLS_PARAM_ATUO_EXIT_FAILURE           = "NLS_PARAM_ATUO_EXIT_FAILURE";
    String NLS_PARAM_PROVIDER_PROPERTIES         = "NLS_PARAM_PROVIDER_PROPERTIES";
    String NLS_PARAM_WEB_SERVICE_NAME            = "NLS_PARAM_WEB_SERVICE_NAME";
    String NLS_PARAM_OVERRIDE_PROPERTIES         = "NLS_PARAM_OVERRIDE_PROPERTIES";
    String NLS_PARAM_CATEGORY_NAME               = "NLS_PARAM_CATEGORY_NAME";
    String NLS_PARAM_RECURSIVE                   = "NLS_PARAM_RECURSIVE";
    String NLS_PARAM_VALIDATE_SPECIAL_CHARS      = "NLS_PARAM_VALIDATE_SPECIAL_CHARS";
    String NLS_COMMAND_LIST_DS_JNDINAMES         = "NLS_COMMAND_LIST_DS_JNDINAMES";
    String NLS_COMMAND_ADD_DS_JNDINAME           = "NLS_COMMAND_ADD_DS_JNDINAME";
    String NLS_COMMAND_DELETE_DS_JNDINAME        = "NLS_COMMAND_DELETE_DS_JNDINAME";
    String NLS_PARAM_SERVICE_REF                = "NLS_PARAM_SERVICE_REF";
    String NLS_PARAM_CLIENT_TYPE                = "NLS_PARAM_CLIENT_TYPE";
    String NLS_PARAM_DUMP_HISTORY               = "NLS_PARAM_DUMP_HISTORY";
    String NLS_PARAM_SAML_ISSUER                = "NLS_PARAM_SAML_ISSUER";
    String NLS_PARAM_SAML_TOKEN_TYPE            = "NLS_PARAM_SAML_TOKEN_TYPE";
    String NLS_PARAM_SAML_TRUSTED_DN            = "NLS_PARAM_SAML_TRUSTED_DN";
    String NLS_PARAM_SAML_TRUSTED_ALIAS         = "NLS_PARAM_SAML_TRUSTED_ALIAS";
    String NLS_PARAM_TARGET_NAME                = "NLS_PARAM_TARGET_NAME";
    String NLS_PARAM_CLIENT_STUB_PROPERTIES     = "NLS_PARAM_CLIENT_STUB_PROPERTIES";
    String NLS_PARAM_WLST_RETAIN_SESSION        = "NLS_PARAM_WLST_RETAIN_SESSION";
    //
    // Parameter names
    //
    String PARAM_SERVICE_NAME                    = "serviceinstance";
    /**
     * From the line above on, the PARAM_ constants are the option names typed on the command line.
     * The constant name and its value often differ, as PARAM_SERVICE_NAME maps to serviceinstance,
     * so search by value when tracing user input back to a constant.
     */
    String PARAM_PROVIDER_PROPERTIES             = "providerproperties";
    String PARAM_HTTP_PROXY                      = "httpproxy";
    String PARAM_SORT_ON                         = "sorton";
    String PARAM_GREP                            = "search";
    String PARAM_SORT_DESCENDING                 = "descending";
    String PARAM_NO_HTTP_PROXY                   = "nohttpproxy";
    String PARAM_ALIAS                           = "alias";
    String PARAM_CERT_FILE_TYPE                  = "certfiletype";
    String PARAM_MAP_NAME                        = "map";
    String PARAM_STRIPE_NAME                     = "stripe";
	String PARAM_KEYSTORE_NAME                   = "keystore";
	String PARAM_KEY_NAME                        = "key";
	String PARAM_KEY_PWD                         = "keypassword";
    String PARAM_KEYSTORE_PWD                    = "storepassword";
	String PARAM_KEY_USER                        = "keyuser";
    String PARAM_APP_NAME                        = "application";
    String PARAM_TREE_VIEW                       = "gridtree";
    String PARAM_APP_TYPE                        = "applicationtype";
    String PARAM_WEB_MODULE_URI                  = "moduleuri";
    String PARAM_WORK_MANAGER_NAME               = "workmanager";
    String PARAM_MODULE_NAME                     = "module";
    String PARAM_SUBJECT_NAME                    = "subject";
    /**
     * Shares the value subject with PARAM_SUBJECT_NAME on the line above. The two constants
     * therefore name one and the same option key and cannot be told apart by their values.
     */
    String PARAM_TARGET_NAME                     = "subject";
    String PARAM_DUMP_HISTORY                    = "dump";
    /**
     * Paired by name with NLS_PARAM_WLST_RETAIN_SESSION and with COMMAND_WLST_SHELL, whose typed
     * command word is config-shell.
     */
    String PARAM_WLST_RETAIN_SESSION             = "retain"; 


    String PARAM_CATEGORY_NAME                   = "category";
    String PARAM_WEB_SERVICE_NAME                = "service";
    String PARAM_POLICY_URI                      = "policyuri";
    String PARAM_SAML_ISSUER                     = "issuer";
    String PARAM_SAML_TOKEN_TYPE                 = "tokentype";
    /**
     * trustedDN is the only PARAM_ value in this interface with upper-case letters. Whether
     * trusteddn is accepted as the same option depends on how the parser compares names, which
     * this interface does not decide.
     */
    String PARAM_SAML_TRUSTED_DN                 = "trustedDN";
    String PARAM_PORT_NAME                       = "port";
    String PARAM_SERVICE_REF                    = "serviceref";
    String PARAM_CLIENT_TYPE                    = "clienttype";
    String PARAM_CONFIG_PROPERTIES               = "configprops";
    String PARAM_OVERRIDE_PROPERTIES             = "overrideprops";
    String PARAM_CLIENT_STUB_PROPERTIES          = "stubprops";
    String PARAM_CLUSTER_NAME                    = "cluster";  
    String PARAM_SYSTEM_PROPERTIES               = "systemproperties";  
    String PARAM_JOB_ID                          = "jobid";
    String PARAM_LOG_NAME                        = "log";
    String PARAM_DESCRIPTION                    = "description";



    /**
     * The option for the system name is typed identitydomain, a value that does not follow from
     * the constant's name. PARAM_ARCHIVE_URL (path) and PARAM_FULL_FORMAT (verbose) below likewise
     * have values unrelated to their names.
     */
    String PARAM_SYSTEM_NAME                     = "identitydomain";
    String PARAM_SERVER_NAME                     = "server";
    String PARAM_DS_NAME                         = "datasource";
    String PARAM_JNDI_NAME                       = "jndiname";
    String PARAM_ARCHIVE_URL                     = "path";
    String PARAM_ADMIN_URL                       = "adminurl";
    String PARAM_FULL_FORMAT                     = "verbose";
    String PARAM_GRID_DISPLAY                    = "grid";
    String PARAM_ATUO_EXIT_FAILURE               = "autoexitonfailure";
    String PARAM_VALIDATE_SPECIAL_CHARS          = "validatespecialchars";
    String PARAM_COMMAND                         = "command";
    /**
     * Matches DEF_GRID_WIDTH, 180, at the top and NLS_PARAM_DESC_GRID_WIDTH, the key that shares
     * its name tail.
     */
    String PARAM_GRID_WIDTH                      = "gridwidth";

    //
    // Command names
    //
    String COMMAND_DEPLOY_APPLICATION            = "install";
    /**
     * Command words are lower case with hyphens between words, such as list-credential-maps. The
     * only single-word commands in this interface are install, delete, update, start and stop.
     */
    String COMMAND_LIST_CREDENTIAL_MAPS          = "list-credential-maps";
    String COMMAND_LIST_CREDENTIALS              = "list-credentials";
    String COMMAND_SET_CREDENTIAL                = "set-credential";
    String COMMAND_DELETE_CREDENTIAL             = "delete-credential";
    String COMMAND_DESCRIBE_CREDENTIAL           = "describe-credential";
    String COMMAND_RESET_SSL_TRUST_STORE         = "reset-ssl-certificate-store";
    String COMMAND_LIST_SSL_CERTS                = "list-ssl-certificates";
    String COMMAND_ADD_SSL_CERT                  = "add-ssl-certificates";
    String COMMAND_DELETE_SSL_CERT               = "delete-ssl-certificates";
    String COMMAND_DOWNLOAD_SSL_CERT             = "download-ssl-certificates";
    /**
     * Constants named OWSM carry command words with wss. A user types list-wss-certificates, while
     * code refers to COMMAND_LIST_OWSM_CERTS.
     */
    String COMMAND_LIST_OWSM_CERTS               = "list-wss-certificates";
    String COMMAND_ADD_OWSM_CERT                 = "add-wss-certificates";
    String COMMAND_DELETE_OWSM_CERT              = "delete-wss-certificates";
    String COMMAND_DOWNLOAD_OWSM_CERT            = "download-wss-certificates";
    String COMMAND_RESET_OWSM_TRUST_STORE        = "reset-wss-certificate-store";
    /**
     * fs-shell and config-shell are the two shell commands. Their keys are
     * NLS_CMD_COMMAND_FILE_SYSTEM_SHELL and NLS_CMD_COMMAND_WLST_SHELL, and the option key retain
     * is PARAM_WLST_RETAIN_SESSION.
     */
    String COMMAND_FILE_SYSTEM_SHELL             = "fs-shell";
    String COMMAND_WLST_SHELL                    = "config-shell";

    /**
     * The plain word delete is held by COMMAND_UNDEPLOY_APPLICATION. The library command is the
     * separate word delete-library, held by COMMAND_UNDEPLOY_LIBRARY.
     */
    String COMMAND_UNDEPLOY_APPLICATION          = "delete";
    String COMMAND_UPDATE_APPLICATION            = "update";
    String COMMAND_LIST_APPS                     = "list-applications";
    String COMMAND_RESTART_APP                   = "restart-application";
    String COMMAND_LIST_SERVICE_METRICS          = "query-service-metrics";
    String COMMAND_LIST_SERVICE_INSTANCES        = "list-service-instances";
    String COMMAND_LIST_DS_JNDINAMES             = "list-datasource-jndinames";
    String COMMAND_ADD_DS_JNDINAME               = "add-datasource-jndiname";
    String COMMAND_DELETE_DS_JNDINAME            = "delete-datasource-jndiname";
    String COMMAND_DESCRIBE_SERVICE_INSTANCE     = "describe-service-instance";
    String COMMAND_RESTART_SERVICE_INSTANCE      = "restart-service-instance";
    String COMMAND_LIST_COMMANDS                 = "list-commands";
    String COMMAND_LIST_JOBS                     = "list-jobs";
    /**
     * Although they sit among the command names, PARAM_GROUP_BY and PARAM_METRIC_NAME are option
     * keys, typed groupby and metric. NLS_PARAM_DESC_GROUP_BY is the key named for the first.
     */
    String PARAM_GROUP_BY                        = "groupby";
    String PARAM_METRIC_NAME                     = "metric";
    /**
     * The job commands are typed job-log-file and job-status rather than fetch- or describe-
     * words. The names COMMAND_FETCH_JOB_LOG and COMMAND_DESCRIBE_JOB therefore do not predict
     * what the user types.
     */
    String COMMAND_FETCH_JOB_LOG                 = "job-log-file";
    String COMMAND_DESCRIBE_JOB                  = "job-status";
    String COMMAND_DESCRIBE_APP                  = "describe-application";
    String COMMAND_LIST_JOB_LOGS                 = "list-job-logs";
    String COMMAND_START_APP                     = "start";
    String COMMAND_STOP_APP                      = "stop";
    /**
     * COMMAND_GET_APP_LOGS is typed query-service-logs. The key named for it,
     * NLS_CMD_DESC_GET_APP_LOGS, sits near the top.
     */
    String COMMAND_GET_APP_LOGS                  = "query-service-logs";

    //
    // Parameter Names
    //
    String PARAM_AUTH_USER                       = "user";
    /**
     * Another block of option keys, resuming the PARAM_ naming after the command names. datacenter
     * here matches NLS_PARAM_DESC_PARAM_DATA_CENTER by name.
     */
    String PARAM_DATA_CENTER                     = "datacenter";
    String PARAM_AUTH_PWD                        = "password";
    String PARAM_AUTH_PWD_DIGESTED               = "digested";
    String PARAM_LOCAL_CLOUD                     = "local";
    String PARAM_ADMIN_STATE                     = "adminstate";
    String PARAM_STATUS                          = "status";
    String PARAM_LIMIT                           = "limit";
    String PARAM_START_TIME                      = "starttime";
    String PARAM_DATE_FORMAT                     = "datetimeformat";
    String PARAM_END_TIME                        = "endtime";
    String PARAM_SEVERITY                        = "severity";
    String PARAM_FOLLOW                          = "follow";
    String PARAM_FORCE                           = "force";
    String PARAM_RECURSIVE                       = "recursive";
    String PARAM_FOLLOW_TIME_INTERVAL            = "followmillis";
    String PARAM_CONTAINS                        = "contains";
    /**
     * The typed option is exactly containsseperator, spelled as in
     * NLS_PARAM_DESC_CONTAINS_SEPERATOR. Any other spelling is a different string.
     */
    String PARAM_CONTAINS_SEPERATOR              = "containsseperator";
    String PARAM_LAST                            = "last";
    String PARAM_UNIT                            = "unit";
    String PARAM_XML                             = "xml";
    String PARAM_FS_DOC                          = "fsdoc";
    String PARAM_APPCONFIG_DOC                   = "appconfigdoc";
	String PARAM_EXTRA_CLASSPATH                 = "classpath";

	/**
	 * Unlike the option keys, SDK_HOME is upper case with an underscore and carries the PROP_
	 * prefix rather than PARAM_, so it follows a separate naming scheme from typed options.
	 */
	String PROP_SDK_HOME                         = "SDK_HOME";
        
    // Add Libraries commands
    String NLS_CMD_LIST_LIBS                    = "NLS_CMD_LIST_LIBS";

    /**
     * Zero, one and more libraries each have a key here, in the same NO/ONE/MORE pattern as the
     * application keys near the top.
     */
    String NLS_INFO_NO_LIBRARIES         = "NLS_INFO_NO_LIBRARIES";
    String NLS_INFO_ONE_LIBRARY          = "NLS_INFO_ONE_LIBRARY";
    String NLS_INFO_MORE_LIBRARIES       = "NLS_INFO_MORE_LIBRARIES";

    /**
     * The library options are library, specversion and implversion, with librarytype and
     * librarydeploytype below. Each has an NLS_PARAM_DESC_LIB_ key with a matching name tail.
     */
    String PARAM_LIB_NAME                       = "library";
    String PARAM_LIB_SPEC_VERSION               = "specversion";
    String PARAM_LIB_IMPL_VERSION               = "implversion";
    String NLS_CMD_DESCRIBE_LIB                 = "NLS_CMD_DESCRIBE_LIB";

    String NLS_PARAM_DESC_LIB_NAME              = "NLS_PARAM_DESC_LIB_NAME";
    String NLS_PARAM_DESC_LIB_SPEC_VERSION        ="NLS_PARAM_DESC_LIB_SPEC_VERSION";
    String NLS_PARAM_DESC_LIB_IMPL_VERSION        ="NLS_PARAM_DESC_LIB_IMPL_VERSION";
    String PARAM_LIB_TYPE                       = "librarytype";
    String PARAM_LIB_DEPLOY_TYPE                = "librarydeploytype";
    String NLS_ERR_SPECIFY_LIB_TYPE             = "NLS_ERR_SPECIFY_LIB_TYPE";
    /**
     * Library command words add -library or -libraries to the words the application commands use.
     * install-library, delete-library and update-library thus parallel install, delete and update.
     */
    String COMMAND_LIST_LIBS                    = "list-libraries";

    String COMMAND_DESCRIBE_LIB               	= "describe-library";

    String COMMAND_INSTALL_LIB                  = "install-library";

    String COMMAND_UNDEPLOY_LIBRARY                      = "delete-library";
    String NLS_CMD_INSTALL_LIB                  = "NLS_CMD_INSTALL_LIB";
    String NLS_PARAM_DESC_LIBRARY_INSTALL         = "NLS_PARAM_DESC_LIBRARY_INSTALL";
    String NLS_PARAM_DESC_LIB_TYPE                = "NLS_PARAM_DESC_LIB_TYPE";
    String NLS_PARAM_DESC_LIB_DEPLOY_TYPE         = "NLS_PARAM_DESC_LIB_DEPLOY_TYPE";
    String NLS_CMD_UNINSTALL_DESC_LIBRARY               = "NLS_CMD_UNINSTALL_DESC_LIBRARY";
    String NLS_INFO_LIB_REMOVE             	= "NLS_INFO_LIB_REMOVE";
    String NLS_INFO_LIB_UPDATE              	= "NLS_INFO_LIB_UPDATE";
    String COMMAND_UPDATE_LIBRARY                        = "update-library";
    String NLS_CMD_UPDATE_DESC_LIBRARY                  = "NLS_CMD_UPDATE_DESC_LIBRARY";
    String NLS_INFO_LIBRARY_INSTALL_STARTED              ="NLS_INFO_LIBRARY_INSTALL_STARTED";
    String NLS_PARAM_DESC_LIB_ARCHIVE_LOC         = "NLS_PARAM_DESC_LIB_ARCHIVE_LOC";
    /**
     * Message keys named for a successful add and delete of a data source JNDI name. They pair by
     * name with COMMAND_ADD_DS_JNDINAME and COMMAND_DELETE_DS_JNDINAME, and are separate strings
     * from NLS_CONFIRM_DELETION_JNDI_ALIAS earlier.
     */
    String NLS_INFO_ADD_JNDI_NAME_OK              = "NLS_INFO_ADD_JNDI_NAME_OK";
    String NLS_INFO_DELETE_JNDI_NAME_OK           = "NLS_INFO_DELETE_JNDI_NAME_OK";

}
