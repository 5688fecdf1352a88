/*
 * Reads the log-fetch options into fields in validate(), then uses them in invoke() to query a
 * service instance's logs and print them. validate() parses the limit, output file, time window,
 * filters and sort field, and creates the shared criteria object, so it must run before invoke().
 * invoke() fills the criteria, works out a start time from last and unit when no start time is
 * given, and sends the query. Without grid it copies the raw response line by line; with grid it
 * unmarshals the XML into records, optionally sorts them, and prints a table. With follow it then
 * polls forever, moving the criteria's lower time bound past the newest record each time, while a
 * shutdown hook writes the closing caption and closes the logger.
 */
package oracle.cloud.paas.client.cli.command;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.xml.bind.JAXBContext;

import oracle.cloud.paas.api.ApplicationManager;
import oracle.cloud.paas.api.ServiceInstanceLogCriteria;
import oracle.cloud.paas.api.ServiceInstanceLogCriteriaFactory;
import oracle.cloud.paas.client.cli.bean.ApplicationLogRecord;
import oracle.cloud.paas.client.cli.bean.ApplicationLogRecord.SEVERITY;
import oracle.cloud.paas.client.cli.bean.ApplicationLogRecords;
import oracle.cloud.paas.client.cli.bean.BeanUtils;
import oracle.cloud.paas.client.cli.bean.LogRecordComparator;
import oracle.cloud.paas.client.clix.CliExtensionUtils;
import oracle.cloud.paas.exception.ManagerException;
import oracle.cloudlogic.javaservice.common.clibase.display.Grid;
import oracle.cloudlogic.javaservice.common.clibase.display.Row;
import oracle.cloudlogic.javaservice.common.clibase.exception.CliException;
import oracle.cloudlogic.javaservice.common.clibase.nls.NLSUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.CloudUtil;
import oracle.cloudlogic.javaservice.common.clibase.util.TimeUtils;
import oracle.cloudlogic.javaservice.common.clibase.util.logger.Logger;

public class FetchApplicationLogRecordsExecutor
  extends ServiceBaseGridVerboseExecutor
{

  /**
   * Used only when last is RECORDS, where it is multiplied by lastSize; for example, unit 3 asks
   * for the last 300 records.
   */
  public static final int RECORDS_CHUNK_SIZE = 100;
  public static final String DEF_LOG_FIILE_NAME_PATTERN = "log_identitydomain_serviceinstance.log";
  /**
   * Stays null when the application option is absent. A non-null empty list makes invoke() request
   * only system logs.
   */
  List<String> applicationIDs = null;
  List<String> contains = null;
  LogRecordComparator.FIELD sortField = null;
  /**
   * Filled in validate() with duplicates dropped; each entry becomes one severity filter on the
   * criteria.
   */
  List<SEVERITY> severities = new ArrayList<SEVERITY>();
  boolean follow = false;
  boolean xml = false;
  /**
   * Unit of the look-back window used when no start time is given; RECORDS counts records instead
   * of time.
   */
  public enum LAST {
    MINUTE, HOUR, DAY, MONTH, YEAR, RECORDS
  };
  LAST last = null;
  /**
   * Number of LAST units to look back, at least 1; validate() rejects zero or negative values.
   */
  int lastSize = 1;
  String format = null;
  Date starttime = null;
  Date endtime = null;
  /**
   * Passed to the criteria only when positive, so -1 and any other non-positive value mean no
   * limit.
   */
  int limit = -1;
  /**
   * Sleep in milliseconds between polls in follow mode.
   */
  int followmillis = 1000;
  /**
   * Destination for fetched records: an appending file logger when output is given, otherwise the
   * default logger. The shutdown hook flushes and closes it.
   */
  Logger logger = null;

  /**
   * Created in validate(), filled in invoke(), and changed again on each pass of the follow loop.
   */
  ServiceInstanceLogCriteria criteria= null;

  /* (non-Javadoc)
   * @see oracle.cloudlogic.javaservice.common.clibase.executor.CliExecutor#validate()
   */
  @Override
  public void validate() throws CliException
  {
    super.validate();

    try
    {
      // A blank or absent value keeps the default of -1; a non-numeric value ends validation with
      // a CliException.
      String lim = command.getArgValue("limit");
      if (lim != null && !lim.trim().equals(""))
      {
        try
        {
          this.limit = Integer.parseInt(lim);
        }
        catch (NumberFormatException ne)
        {
          throw new CliException("Please enter valid value for limit", ne);
        }
      }

      followmillis = command.getAsPositiveInteger("followmillis");

      xml = command.getValueAsBoolean("xml");

      this.criteria = ServiceInstanceLogCriteriaFactory.createCriteria();

      //output file
      String out = command.getArgValue("output");
      if (out != null && !out.trim().equals(""))
      {
        // When output names a directory, a file named from the tenant and service ids is placed
        // inside it, such as log_<tenant>_<service>.log.
        if (new File(out).isDirectory())
        {
          out = new File(out, "log_" + this.tenantID + "_" + this.serviceID + ".log").getAbsolutePath();
        }
        // Catches the case where even the derived file name is itself a directory.
        if (new File(out).isDirectory())
        {
          throw new Exception(out + " is a directory.");
        }

        // Only a new file goes through validateOutputFile; an existing file is used as is and
        // appended to.
        if (!new File(out).exists())
          out = CloudUtil.validateOutputFile(out, true).getAbsolutePath();

        Logger.getDEFAULT().printlnInfoI18n("NLS_INFO_WRITING_FILE_AT", out);
        // The true flag opens the file for append, so repeated fetches add to the same log; the
        // PrintWriter below flushes automatically.
        FileWriter fstream = new FileWriter(out, true);

        logger = new Logger(new PrintWriter(fstream, true), true);
      }
      else
        logger = Logger.getDEFAULT();

      follow = command.getValueAsBoolean("follow");
      // The date pattern defaults to MM/dd and is used for both the starttime and endtime options.
      format = command.getArgValue("datetimeformat", "MM/dd");

      String stime = command.getArgValue("starttime");
      if (stime !=  null)
        starttime = CliExtensionUtils.parseDateWithOptionalField(format, stime);
      String etime = command.getArgValue("endtime");
      if (etime !=  null)
        endtime = CliExtensionUtils.parseDateWithOptionalField(format, etime);

      // An explicit end time conflicts with following new records, so follow is switched off with
      // a warning.
      if (endtime != null && follow)
      {
        Logger.getDEFAULT().printlnWarning("follow is turned off since endtime is specified.");
        follow = false;
      }

      // A start time without an end time gets an open window up to now.
      if (starttime != null)
      {
        if (endtime == null)
          endtime = new Date();
      }

      String size = command.getArgValue("unit");
      if (size != null && !size.trim().equals(""))
      {
        try
        {
          this.lastSize = Integer.parseInt(size);
          // A value of zero or less is thrown as a NumberFormatException so that it reaches the
          // same catch and message as text that is not a number.
          if (this.lastSize <= 0)
            throw new NumberFormatException("unit must be a positive integer");
        }
        catch (NumberFormatException ne)
        {
          throw new CliException("Please enter valid value for unit", ne);
        }
      }

      String la = command.getArgValue("last");
      if (la != null && !la.trim().equals(""))
      {
        try
        {
          // Matching is case-insensitive because the value is upper-cased before valueOf.
          this.last = LAST.valueOf(la.toUpperCase());
        }
        catch (Exception e)
        {
          throw new Exception(NLSUtil.localizeMessage("NLS_OPTION_VALUE_INVALID_FOR_POSSIBLE_VALUES",
                                                     new Object[]{"last", la,
                                                       CloudUtil.getCommaSeparatedListOfString(CloudUtil.getEnumValuesAsList(LAST.class))}));

        }
      }

      String applicationIDList = command.getArgValue("application");
      if (applicationIDList != null)
        applicationIDs = CloudUtil.parseString(applicationIDList, ",");

      String containsList = command.getArgValue("contains");
      // The separator for contains terms can be changed, so terms that include commas can still be
      // given; it defaults to a comma.
      String containsSeperator = command.getArgValue("containsseperator", ",");
      if (containsList != null)
        contains = CloudUtil.parseString(containsList, containsSeperator);



      String sevlist = command.getArgValue("severity");
      if (sevlist != null && !sevlist.trim().equals(""))
      {
        List<String> sevs = null;
        sevs = CloudUtil.parseString(sevlist, ",");
        if (sevs != null)
        {
          for (String s: sevs)
          {
            if (s != null && !s.trim().equals(""))
            {
              try
              {
                SEVERITY sv = SEVERITY.valueOf(s.toUpperCase());
                // Repeated values such as "error,ERROR" map to one enum constant and are added
                // once.
                if (!severities.contains(sv))
                  severities.add(sv);
              }
              catch (Exception e)
              {
                throw new Exception(NLSUtil.localizeMessage("NLS_OPTION_VALUE_INVALID_FOR_POSSIBLE_VALUES",
                                                           new Object[]{"severity", s,
                                                                        CloudUtil.getCommaSeparatedListOfString(CloudUtil.getEnumValuesAsList(SEVERITY.class))}));

              }
            }
          }
        }
      }

      // sorton is honoured only for a grid that is not in follow mode; otherwise it is ignored
      // with a warning and sortField stays null.
      if (this.sorton != null && !this.sorton.trim().equals(""))
      {
        if (follow)
        {
          Logger.getDEFAULT().printlnWarning("sorton is not applicable when follow is enabled");
        }
        else if (!grid)
        {
          Logger.getDEFAULT().printlnWarning("sorton is not applicable when grid is not enabled");
        }
        else
        {
          try
          {
            this.sortField = LogRecordComparator.FIELD.valueOf(sorton.toUpperCase());
          }
          catch (Exception e)
          {

            throw new Exception(NLSUtil.localizeMessage("NLS_OPTION_VALUE_INVALID_FOR_POSSIBLE_VALUES",
                                                       new Object[]{"sorton", sorton,
                                                         CloudUtil.getCommaSeparatedListOfString(CloudUtil.getEnumValuesAsList(LogRecordComparator.FIELD.class))}));
          }
        }
      }

      // xml is switched off in follow mode, because the follow loop writes parsed deltas rather
      // than raw XML.
      if (follow && xml)
      {
        Logger.getDEFAULT().printlnWarning("xml formatting is not applicable when follow is enabled");
        xml = false;
      }

      // In xml mode the caption goes to the default logger, which keeps caption text out of the
      // XML written to logger.
      if (!xml)
        logger.println("\n-----------[Fetching at " + new Date().toString() + "]-----------");
      else
        Logger.getDEFAULT().println("\n-----------[Fetching at " + new Date().toString() + "]-----------");

      // Set here so that the shutdown hook writes the closing caption if the process ends before
      // invoke() finishes, for example while the follow loop runs. invoke() clears it after
      // writing its own caption.
      finalCaptionReqired = true;

      // The extra verbose columns exist only in the grid, so full is reset when grid is off.
      if (this.full && !this.grid)
      {
        Logger.getDEFAULT().printlnWarning("verbose is not applicable when grid is not enabled");
        this.full = false;
      }

      //Hook for final output
      Runtime.getRuntime().addShutdownHook(new Thread()
                                             {
        @Override
        public void run()
        {
          if (finalCaptionReqired)
          {
            if (!xml)
              logger.println("-----------[Fetched at " + new Date().toString() + "]-----------");
            else
              Logger.getDEFAULT().println("-----------[Fetched at " + new Date().toString() + "]-----------");
          }
          logger.flush();
          logger.commit();
          logger.close();
        }
      });
    }
    catch (Exception e)
    {
      // Any failure above, including the plain Exceptions thrown for bad option values, is wrapped
      // as a validation failure with the cause kept.
      throw new CliException(NLSUtil.localizeMessage("NLS_ERR_VALIDATION_FAILED"), e);
    }
  }

  /**
   * Tells the shutdown hook whether the closing caption is still owed, so the caption is not
   * printed twice when invoke() ends normally.
   */
  boolean finalCaptionReqired = false;

  @Override
  public void invoke(ApplicationManager client) throws Exception
  {
    if (isLocal() && !isOnUi())
      throw new ManagerException("Un-supported operation from CLI against local domain");

    // Only a positive limit is applied; the follow loop later resets it to -1.
    if (limit > 0)
      criteria.limit(limit);

    if (this.applicationIDs != null)
    {
      // An application option that parses to an empty list asks for system logs only; listed ids
      // each add an application filter and exclude system logs.
      if (this.applicationIDs.isEmpty())
      {
        criteria.systemLogs(true);
        Logger.getDEFAULT().printlnDebug("Requesting only for system logs.");
      }
      else
      {
        criteria.systemLogs(false);
        for (String a: this.applicationIDs)
        {
          criteria.application(a);
          Logger.getDEFAULT().printlnDebug("application added :" + a);
        }
      }
    }
    if (this.severities != null)
    {
      for (SEVERITY s: this.severities)
      {
        criteria.severity(s.toString());
        Logger.getDEFAULT().printlnDebug("severity added :" + s.toString());
      }
    }
    if (this.contains != null)
    {
      for (String c: this.contains)
      {
        criteria.contains(c);
        Logger.getDEFAULT().printlnDebug("contains added :" + c.toString());
      }
    }

    // Without a start time the window ends now, replacing any end time from the option, and LAST
    // defaults to DAY. For example, last HOUR with unit 2 gives a start time two hours before now.
    if (starttime == null)
    {
      if (last == null)
        this.last = LAST.DAY;

      Calendar c = Calendar.getInstance();
      endtime = new Date();
      c.setTime(endtime);
      switch (last)
      {
        // RECORDS leaves starttime null, so no time bounds are set below and only the record count
        // limits the query.
        case RECORDS:
          criteria.last(lastSize * RECORDS_CHUNK_SIZE);
          Logger.getDEFAULT().printlnDebug("searching in last  :" + lastSize * RECORDS_CHUNK_SIZE + " records");
          break;
        case MINUTE:
          c.add(Calendar.MINUTE, -1 * lastSize);
          starttime = c.getTime();
          break;
        case HOUR:
          c.add(Calendar.HOUR, -1 * lastSize);
          starttime = c.getTime();
          break;
        case DAY:
          c.add(Calendar.DATE, -1 * lastSize);
          starttime = c.getTime();
          break;
        case MONTH:
          c.add(Calendar.MONTH, -1 * lastSize);
          starttime = c.getTime();
          break;
        case YEAR:
          c.add(Calendar.YEAR, -1 * lastSize);
          starttime = c.getTime();
          break;
      }
    }
    // The time bounds are set only when a start time exists, given by the user or derived above.
    if (starttime != null)
    {
      criteria.after(starttime);
      criteria.before(endtime);
      Logger.getDEFAULT().printlnDebug("setting start time:" + starttime.toString() + " endtime:" + endtime.toString());
    }


    // The grid needs XML to unmarshal the records, so XML is requested for grid as well as for the
    // xml option.
    if (xml || this.grid)
      criteria.returnXML();

    int ROW = 0;
    JAXBContext jaxbContext = null;
    Grid table = null;

    ApplicationLogRecords lastRecords = null;
    InputStream in = client.queryServiceInstanceLogs(tenantID, serviceID, criteria);
    
    // The raw response text, or XML when xml is set, is copied to the logger unchanged.
    if (!this.grid)
      printAll(in);
    else
    {
      table = new Grid();
     
        table.addColumn("S.No");
        table.addColumn("Date&Timestamp");
        if (this.full)
        {
          table.addColumn("Local Time");
          table.addColumn("How long Ago");
        }
        table.addColumn("Severity:Level");
        table.addColumn("Message and Trace");
        // Only the message column is given gridWidth, since it holds the long text and traces.
        table.getColumns().get("Message and Trace").setWidth(gridWidth);
 
      

      if (jaxbContext == null)
        jaxbContext = JAXBContext.newInstance(ApplicationLogRecords.class);

      ApplicationLogRecords records = (ApplicationLogRecords)jaxbContext.createUnmarshaller().unmarshal(in);
      List<ApplicationLogRecord> list = records.getMsg();
      // Sorting applies only to a one-time fetch; in follow mode the response order is kept.
      if (!follow)
      {
        //Sort the records if sort is needed.
        if (this.sortField != null)
        {
          Collections.sort(list, new LogRecordComparator(this.sortField,descending));
        }
      }

      for (ApplicationLogRecord r: list)
      {
        int col = 0;
        Row row = table.createNewRow();
        // ROW is a 1-based serial number that the follow loop keeps incrementing through
        // writeDeltaTo.
        ROW++;

        row.setValueAt(String.valueOf(ROW), col++);

        row.setValueAt(r.getTime(), col++);


        if (this.full)
        {
          row.setObjectAt(r.getDateTime(), col++);
          // The age is now minus the record time, formatted as days, hours, minutes and seconds.
          row.setValueAt(TimeUtils.millisToLongDHMS((new Date()).getTime() - r.getDateTime().getTime()),
                                         col++);
        }
        
        row.setValueAt(r.getType() + ":" + r.getLevel(), col++);
        // Supplementary detail, when present, goes on a new line under the message text in the
        // same cell.
        row.setValueAt(r.getText() + (r.getSuppl_detail() == null ? "" : ("\n" + r.getSuppl_detail())), col++);

      }

      // An empty result prints no table. The caption is singular for one record, and "and
      // following" is appended in follow mode.
      if (!list.isEmpty())
      {
        BeanUtils.printGridRecursive(logger, table,
                                     (list.size() == 1 ? "log record" : "log records") + (follow ? " and following" :
                                                                                          ""), gridWidth, true);
      }

      lastRecords = records;
    }
    
    // Without the grid no records were parsed, so an empty placeholder makes following start from
    // the present.
    if (lastRecords == null)
      lastRecords = new ApplicationLogRecords();
    
    if (follow)
    {
      
      if (jaxbContext == null)
        jaxbContext = JAXBContext.newInstance(ApplicationLogRecords.class);
    
    // Following always needs XML to find the newest record's time, even when the first fetch was
    // raw text.
    criteria.returnXML();

    //Record processed and found. Calculate last date and start monitoring
    if (lastRecords.getMsg().isEmpty())
    {
      //no logs available yet, so follow from now on
      criteria.after(new Date());
    }
    else
    {
      // Polling resumes after the time of the last record in the previous batch.
      ApplicationLogRecord lastrecord = lastRecords.getMsg().get(lastRecords.getMsg().size() - 1);
      criteria.after(lastrecord.getDateTime());
    }

    // The limit is lifted so each poll returns every record newer than the lower bound.
    criteria.limit(-1);
    // The loop has no normal exit; it ends only by an exception or by process termination, when
    // the shutdown hook writes the caption.
    while (true)
    {
      Thread.currentThread().sleep(followmillis);

      // The upper bound moves to the current time on each poll.
      criteria.before(new Date());;
      in = client.queryServiceInstanceLogs(tenantID, serviceID, criteria);
      ApplicationLogRecords currentRecords =
        (ApplicationLogRecords)jaxbContext.createUnmarshaller().unmarshal(in);
      in.close();
      if (!currentRecords.getMsg().isEmpty())
      {
        // Advancing the lower bound to the newest record means the next poll asks only for later
        // records.
        ApplicationLogRecord lastrecord = currentRecords.getMsg().get(currentRecords.getMsg().size() - 1);
        criteria.after(lastrecord.getDateTime());
        // writeDeltaTo receives the previous batch, the grid and the running row number, and
        // returns the updated count for the next poll.
        ROW =
            currentRecords.writeDeltaTo(lastRecords, logger, table, ROW, gridWidth,
                                        full);
        lastRecords = currentRecords;
      }
    }
    }

    // This point is reached only without follow; the flag is cleared so the shutdown hook does not
    // repeat the caption written below.
    finalCaptionReqired = false;
    if (!xml)
      logger.println("-----------[Fetched at " + new Date().toString() + "]-----------");
    else
      Logger.getDEFAULT().println("-----------[Fetched at " + new Date().toString() + "]-----------");

  }
 
  /**
   * Copies the response line by line to the logger using the platform default charset, then closes
   * the stream and flushes.
   */
  private void printAll(InputStream in) throws Exception
  {
    BufferedReader br = new BufferedReader(new InputStreamReader(in));
    String line = br.readLine();
    while (line != null)
    {
      logger.println(line);
      line = br.readLine();
    }

    in.close();
    logger.flush();


  }
}
