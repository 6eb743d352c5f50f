/*
 * Mixins that each register one command-line option on the shared commandParser when the trait is
 * constructed, and expose its value through a getter; each option's action stores the parsed value
 * in its Argument and returns the config unchanged, so getters read it back through $.
 */
package puck.spark.configuration

import puck.configuration.{Argument, ConfigLike, NoValueArgument}

trait HasMaster extends ConfigLike {
  private val master = new Argument[String, ConfigType](
    name = "master",
    doc = "master of spark",
    default = "local[2]"
  )
  master.opDef = commandParser.opt[String](master.name).action {
    case (s: String, c: ConfigType) =>
      master.set(s)
      c
  }.text(master.doc)

  def getMaster() = $(master)
}

trait HasPartitions extends ConfigLike {
  private val partitions = new Argument[Int, ConfigType](
    name = "partitions",
    doc = "number of partitions",
    default = 5
  )
  partitions.opDef = commandParser.opt[Int](partitions.name)
    .abbr("p").action{
    case (i, c: ConfigType) =>
      partitions.set(i)
      c
  }.text(partitions.doc)

  def getPartitions() = $(partitions)
}

trait HasEnableHiveSupport extends ConfigLike {
  private val enableHiveSupport = new NoValueArgument[ConfigType](
    name = "enable-hive-context",
    doc = "whether enable hive context",
    default = false
  )

  // The option takes no value: its presence alone sets Hive support to true, and otherwise the
  // default false holds.
  enableHiveSupport.opDef = commandParser.opt[Unit](enableHiveSupport.name)
    .abbr("hive")
    .action{
      case (_, c: ConfigType) =>
        enableHiveSupport.set(true)
        c
    }.text(enableHiveSupport.doc)

  def getEnableHiveSupport() = $(enableHiveSupport)

}
