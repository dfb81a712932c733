/*
 * Maps the PosicaoMobile model onto a Realm table named class_PosicaoMobile with 25 columns: a
 * non-nullable, indexed long primary key id, plus 24 nullable columns (13 string, 6 double and 5
 * integer). Each instance wraps one table row through the inherited realm and row fields. Every
 * getter and setter first calls realm.checkIfValid(), then reads or writes the cell at the column
 * index held in a PosicaoMobileColumnInfo. The static methods create or check the table schema,
 * build objects from a JSONObject or a JsonReader stream, copy unmanaged objects into a Realm
 * (overwriting the row with the same id when asked), and make detached unmanaged copies. A proxy
 * can only be used once realm and row are set, which the JSON and copy helpers do right after
 * constructing it.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile;

/**
 * Extends PosicaoMobile so that code typed as the model works on a row-backed instance. Each
 * overridden accessor reads or writes the row at the index from columnInfo instead of running the
 * superclass method.
 */
public class PosicaoMobileRealmProxy extends PosicaoMobile
    implements RealmObjectProxy
{
    /**
     * Column names in the same order as the columns initTable adds. The list is wrapped
     * unmodifiable so that callers of getFieldNames cannot alter the shared instance; a call such
     * as add throws UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    /**
     * Column indices for this class, shared by every accessor of this proxy. The field is final,
     * so a proxy keeps the indices it was built with for its whole life.
     */
    private final PosicaoMobileColumnInfo columnInfo;

    /**
     * Runs once when the class is loaded, so FIELD_NAMES is filled before any static method can
     * return it.
     */
    static 
    {
        final List fieldNames = new ArrayList();
        fieldNames.add("id");
        fieldNames.add("dataGPS");
        fieldNames.add("dataGtw");
        fieldNames.add("latitude");
        fieldNames.add("longitude");
        fieldNames.add("localizacao");
        fieldNames.add("statusIgnicao");
        fieldNames.add("statusBloqueio");
        fieldNames.add("dataEvento");
        fieldNames.add("descricaoEvento");
        fieldNames.add("velocidade");
        fieldNames.add("motorista");
        fieldNames.add("proa");
        fieldNames.add("flag");
        fieldNames.add("rpm");
        fieldNames.add("horimetro");
        fieldNames.add("odometro");
        fieldNames.add("nivelCombustivel");
        fieldNames.add("temperatura");
        fieldNames.add("bateriaVeiculo");
        fieldNames.add("bateria");
        fieldNames.add("odometroStr");
        fieldNames.add("evento_id");
        fieldNames.add("popLayoutClient");
        fieldNames.add("urlVideo");
        // The list is wrapped and published only after all 25 names are added, so no reader ever
        // sees a partial list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Accepts the general ColumnInfo type but casts it at once. Passing column info of another
     * class fails here with ClassCastException rather than on a later field access. The
     * constructor is package-private, so only code in io.realm builds proxies directly.
     */
    PosicaoMobileRealmProxy(ColumnInfo columnInfo)
    {
        this.columnInfo = (PosicaoMobileColumnInfo)columnInfo;
    }

    /**
     * The id column is non-nullable, so there is no isNull check. The primitive long is boxed,
     * which means this getter never returns null; toString relies on that when it appends the id
     * with no null test.
     */
    @Override
    public Long getId()
    {
        realm.checkIfValid();
        return Long.valueOf(row.getLong(columnInfo.idIndex));
    }

    /**
     * @throws IllegalArgumentException value argument is null, but field 'id' is not-nullable.
     */
    @Override
    public void setId(Long value)
    {
        realm.checkIfValid();
        // A null id is rejected before any write because initTable creates the id column with
        // nullable false. A non-null value is unboxed and stored as a long.
        if(value == null)
            throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
        else
            row.setLong(columnInfo.idIndex, value.longValue());
    }

    /**
     * Unlike the Double and Integer getters, there is no isNull check here; the row's string value
     * is returned as is.
     */
    @Override
    public String getDataGPS()
    {
        realm.checkIfValid();
        return row.getString(columnInfo.dataGPSIndex);
    }

    /**
     * Null is written as a null cell rather than as an empty string. The column permits this
     * because initTable creates it nullable and validateTable requires that.
     */
    @Override
    public void setDataGPS(String value)
    {
        realm.checkIfValid();
        if(value == null)
        {
            row.setNull(columnInfo.dataGPSIndex);
            return;
        } else
        {
            row.setString(columnInfo.dataGPSIndex, value);
            return;
        }
    }

    /**
     * The validity check runs before the read, so no cell is touched when the Realm fails that
     * check. This holds for every accessor in the class.
     */
    @Override
    public String getDataGtw()
    {
        realm.checkIfValid();
        return row.getString(columnInfo.dataGtwIndex);
    }

    /**
     * Null goes to setNull and any other value, including an empty string, goes to setString, so
     * null and "" stay distinct in the column.
     */
    @Override
    public void setDataGtw(String value)
    {
        realm.checkIfValid();
        if(value == null)
        {
            row.setNull(columnInfo.dataGtwIndex);
            return;
        } else
        {
            row.setString(columnInfo.dataGtwIndex, value);
            return;
        }
    }

    /**
     * The isNull test comes first because getDouble yields a primitive that cannot express a
     * missing value. A null cell returns null; a stored 12.5 comes back boxed as 12.5.
     */
    @Override
    public Double getLatitude()
    {
        realm.checkIfValid();
        if(row.isNull(columnInfo.latitudeIndex))
            return null;
        else
            return Double.valueOf(row.getDouble(columnInfo.latitudeIndex));
    }

    /**
     * Unboxing happens only on the non-null branch, so a null argument clears the cell instead of
     * throwing NullPointerException from doubleValue().
     */
    @Override
    public void setLatitude(Double value)
    {
        realm.checkIfValid();
        if(value == null)
        {
            row.setNull(columnInfo.latitudeIndex);
            return;
        } else
        {
            row.setDouble(columnInfo.latitudeIndex, value.doubleValue());
            return;
        }
    }

    /**
     * Uses the same null-first read as latitude, so callers can tell an unset longitude from a
     * stored 0.0.
     */
    @Override
    public Double getLongitude()
    {
        realm.checkIfValid();
        if(row.isNull(columnInfo.longitudeIndex))
            return null;
        else
            return Double.valueOf(row.getDouble(columnInfo.longitudeIndex));
    }

    /**
     * Any double is written as given; no range check is made before the write, so NaN or values
     * outside geographic bounds are stored unchanged.
     */
    @Override
    public void setLongitude(Double value)
    {
        realm.checkIfValid();
        if(value == null)
        {
            row.setNull(columnInfo.longitudeIndex);
            return;
        } else
        {
            row.setDouble(columnInfo.longitudeIndex, value.doubleValue());
            return;
        }
    }

    /**
     * A plain string read with no null translation, matching the nullable STRING column that
     * validateTable checks for.
     */
    @Override
    public String getLocalizacao()
    {
        realm.checkIfValid();
        return row.getString(columnInfo.localizacaoIndex);
    }

    /**
     * A null argument clears the cell. Unlike setId, this setter never throws on null.
     */
    @Override
    public void setLocalizacao(String value)
    {
        realm.checkIfValid();
        if(value == null)
        {
            row.setNull(columnInfo.localizacaoIndex);
            return;
        } else
        {
            row.setString(columnInfo.localizacaoIndex, value);
            return;
        }
    }

    /**
     * Integer fields are stored in INTEGER (long) columns and narrowed with an int cast on read.
     * Values written by the setter always fit, but a stored long outside int range would wrap:
     * 4294967297 reads back as 1.
     */
    @Override
    public Integer getStatusIgnicao()
    {
        realm.checkIfValid();
        if(row.isNull(columnInfo.statusIgnicaoIndex))
            return null;
        else
            return Integer.valueOf((int)row.getLong(columnInfo.statusIgnicaoIndex));
    }

    /**
     * The int is widened to long for storage, so every int value, negative ones included,
     * round-trips exactly through the getter's cast.
     */
    @Override
    public void setStatusIgnicao(Integer value)
    {
        realm.checkIfValid();
        if(value == null)
        {
            row.setNull(columnInfo.statusIgnicaoIndex);
            return;
        } else
        {
            row.setLong(columnInfo.statusIgnicaoIndex, value.intValue());
            return;
        }
    }

    /**
     * Uses the same null-first read as statusIgnicao: a null cell becomes null; otherwise the long
     * is cast to int and boxed.
     */
    @Override
    public Integer getStatusBloqueio()
    {
        realm.checkIfValid();
        if(row.isNull(columnInfo.statusBloqueioIndex))
            return null;
        else
            return Integer.valueOf((int)row.getLong(columnInfo.statusBloqueioIndex));
    }

    /**
     * Null clears the cell. Any other value is unboxed and widened, so -1 is stored as the long -1
     * and read back as -1.
     */
    @Override
    public void setStatusBloqueio(Integer value)
    {
        realm.checkIfValid();
        if(value == null)
        {
            row.setNull(columnInfo.statusBloqueioIndex);
            return;
        } else
        {
            row.setLong(columnInfo.statusBloqueioIndex, value.intValue());
            return;
        }
    }

    /**
     * No parsing or format check happens on read; the stored string is returned exactly as
     * written.
     */
    @Override
    public String getDataEvento()
    {
        realm.checkIfValid();
        return row.getString(columnInfo.dataEventoIndex);
    }

    /**
     * No format check is made before the write; the string is stored unchanged and null clears the
     * cell.
     */
    @Override
    public void setDataEvento(String value)
    {
        realm.checkIfValid();
        if(value == null)
        {
            row.setNull(columnInfo.dataEventoIndex);
            return;
        } else
        {
            row.setString(columnInfo.dataEventoIndex, value);
            return;
        }
    }

    /**
     * Reads the nullable string at descricaoEventoIndex. If the proxy's Realm fails checkIfValid,
     * the call stops there before reaching the row.
     */
    @Override
    public String getDescricaoEvento()
    {
        realm.checkIfValid();
        return row.getString(columnInfo.descricaoEventoIndex);
    }

    /**
     * Null and non-null values are both accepted. The two branches differ only in whether the cell
     * is cleared or set.
     */
    @Override
    public void setDescricaoEvento(String value)
    {
        realm.checkIfValid();
        if(value == null)
        {
            row.setNull(columnInfo.descricaoEventoIndex);
            return;
        } else
        {
            row.setString(columnInfo.descricaoEventoIndex, value);
            return;
        }
    }

    /**
     * Null-first read for a DOUBLE column. For example, a null cell returns null, while a stored
     * 80.0 returns Double 80.0.
     */
    @Override
    public Double getVelocidade()
    {
        realm.checkIfValid();
        if(row.isNull(columnInfo.velocidadeIndex))
            return null;
        else
            return Double.valueOf(row.getDouble(columnInfo.velocidadeIndex));
    }

    /**
     * The boxed value is unboxed only when non-null; null clears the velocidade cell instead of
     * storing 0.0.
     */
    @Override
    public void setVelocidade(Double value)
    {
        realm.checkIfValid();
        if(value == null)
        {
            row.setNull(columnInfo.velocidadeIndex);
            return;
        } else
        {
            row.setDouble(columnInfo.velocidadeIndex, value.doubleValue());
            return;
        }
    }

    /**
     * Returns the stored string or whatever the row gives for an unset cell; no default value is
     * substituted.
     */
    @Override
    public String getMotorista()
    {
        realm.checkIfValid();
        return row.getString(columnInfo.motoristaIndex);
    }

    /**
     * Writes the string unchanged; null is stored as a cleared cell.
     */
    @Override
    public void setMotorista(String value)
    {
        realm.checkIfValid();
        if(value == null)
        {
            row.setNull(columnInfo.motoristaIndex);
            return;
        } else
        {
            row.setString(columnInfo.motoristaIndex, value);
            return;
        }
    }

    /**
     * Null-first read like the other Double getters, so a cleared proa returns null rather than a
     * number.
     */
    @Override
    public Double getProa()
    {
        realm.checkIfValid();
        if(row.isNull(columnInfo.proaIndex))
            return null;
        else
            return Double.valueOf(row.getDouble(columnInfo.proaIndex));
    }

    /**
     * Unboxes only non-null values. No range or normalisation is applied, so 370.0 is stored as
     * 370.0.
     */
    @Override
    public void setProa(Double value)
    {
        realm.checkIfValid();
        if(value == null)
        {
            row.setNull(columnInfo.proaIndex);
            return;
        } else
        {
            row.setDouble(columnInfo.proaIndex, value.doubleValue());
            return;
        }
    }

    /**
     * Despite the name, flag is a STRING column here; its value is returned as text with no
     * boolean conversion.
     */
    @Override
    public String getFlag()
    {
        realm.checkIfValid();
        return row.getString(columnInfo.flagIndex);
    }

    /**
     * Stores any string, so values such as "true", "1" or "" are kept exactly as given.
     */
    @Override
    public void setFlag(String value)
    {
        realm.checkIfValid();
        if(value == null)
        {
            row.setNull(columnInfo.flagIndex);
            return;
        } else
        {
            row.setString(columnInfo.flagIndex, value);
            return;
        }
    }

    /**
     * Reads the long cell and narrows it to int after the isNull check; a cleared cell yields
     * null.
     */
    @Override
    public Integer getRpm()
    {
        realm.checkIfValid();
        if(row.isNull(columnInfo.rpmIndex))
            return null;
        else
            return Integer.valueOf((int)row.getLong(columnInfo.rpmIndex));
    }

    /**
     * Widens the int to long for the INTEGER column. A null argument clears the cell instead of
     * storing 0.
     */
    @Override
    public void setRpm(Integer value)
    {
        realm.checkIfValid();
        if(value == null)
        {
            row.setNull(columnInfo.rpmIndex);
            return;
        } else
        {
            row.setLong(columnInfo.rpmIndex, value.intValue());
            return;
        }
    }

    /**
     * horimetro is a STRING column, unlike the INTEGER odometro, so its value is returned with no
     * numeric conversion.
     */
    @Override
    public String getHorimetro()
    {
        realm.checkIfValid();
        return row.getString(columnInfo.horimetroIndex);
    }

    /**
     * Stores the text unchanged. Null clears the cell.
     */
    @Override
    public void setHorimetro(String value)
    {
        realm.checkIfValid();
        if(value == null)
        {
            row.setNull(columnInfo.horimetroIndex);
            return;
        } else
        {
            row.setString(columnInfo.horimetroIndex, value);
            return;
        }
    }

    /**
     * odometro and odometroStr are separate columns. This getter reads only the integer one, and
     * writing either column never changes the other.
     */
    @Override
    public Integer getOdometro()
    {
        realm.checkIfValid();
        if(row.isNull(columnInfo.odometroIndex))
            return null;
        else
            return Integer.valueOf((int)row.getLong(columnInfo.odometroIndex));
    }

    /**
     * The int is widened to long when stored. Null clears the cell rather than writing 0.
     */
    @Override
    public void setOdometro(Integer value)
    {
        realm.checkIfValid();
        if(value == null)
        {
            row.setNull(columnInfo.odometroIndex);
            return;
        } else
        {
            row.setLong(columnInfo.odometroIndex, value.intValue());
            return;
        }
    }

    /**
     * Null-first read of a DOUBLE column; a cleared nivelCombustivel returns null.
     */
    @Override
    public Double getNivelCombustivel()
    {
        realm.checkIfValid();
        if(row.isNull(columnInfo.nivelCombustivelIndex))
            return null;
        else
            return Double.valueOf(row.getDouble(columnInfo.nivelCombustivelIndex));
    }

    /**
     * Unboxes and writes non-null values as given, with no range check. Null clears the cell.
     */
    @Override
    public void setNivelCombustivel(Double value)
    {
        realm.checkIfValid();
        if(value == null)
        {
            row.setNull(columnInfo.nivelCombustivelIndex);
            return;
        } else
        {
            row.setDouble(columnInfo.nivelCombustivelIndex, value.doubleValue());
            return;
        }
    }

    /**
     * Same null-first pattern: isNull decides between returning null and boxing the stored double.
     */
    @Override
    public Double getTemperatura()
    {
        realm.checkIfValid();
        if(row.isNull(columnInfo.temperaturaIndex))
            return null;
        else
            return Double.valueOf(row.getDouble(columnInfo.temperaturaIndex));
    }

    /**
     * Negative values such as -5.0 are stored as given. Null clears the cell.
     */
    @Override
    public void setTemperatura(Double value)
    {
        realm.checkIfValid();
        if(value == null)
        {
            row.setNull(columnInfo.temperaturaIndex);
            return;
        } else
        {
            row.setDouble(columnInfo.temperaturaIndex, value.doubleValue());
            return;
        }
    }

    /**
     * bateriaVeiculo and bateria are distinct string columns with their own indices; each accessor
     * pair touches only its own cell.
     */
    @Override
    public String getBateriaVeiculo()
    {
        realm.checkIfValid();
        return row.getString(columnInfo.bateriaVeiculoIndex);
    }

    /**
     * Writes to bateriaVeiculoIndex only; null clears that cell and leaves bateria unchanged.
     */
    @Override
    public void setBateriaVeiculo(String value)
    {
        realm.checkIfValid();
        if(value == null)
        {
            row.setNull(columnInfo.bateriaVeiculoIndex);
            return;
        } else
        {
            row.setString(columnInfo.bateriaVeiculoIndex, value);
            return;
        }
    }

    /**
     * Returns the bateria string as stored, independent of bateriaVeiculo.
     */
    @Override
    public String getBateria()
    {
        realm.checkIfValid();
        return row.getString(columnInfo.bateriaIndex);
    }

    /**
     * Null goes to setNull, anything else to setString, on the bateria column only.
     */
    @Override
    public void setBateria(String value)
    {
        realm.checkIfValid();
        if(value == null)
        {
            row.setNull(columnInfo.bateriaIndex);
            return;
        } else
        {
            row.setString(columnInfo.bateriaIndex, value);
            return;
        }
    }

    /**
     * Reads the text column odometroStr; it is not derived from, or kept in step with, the integer
     * odometro.
     */
    @Override
    public String getOdometroStr()
    {
        realm.checkIfValid();
        return row.getString(columnInfo.odometroStrIndex);
    }

    /**
     * Stores the string unchanged. Setting it does not touch the integer odometro column.
     */
    @Override
    public void setOdometroStr(String value)
    {
        realm.checkIfValid();
        if(value == null)
        {
            row.setNull(columnInfo.odometroStrIndex);
            return;
        } else
        {
            row.setString(columnInfo.odometroStrIndex, value);
            return;
        }
    }

    /**
     * Null-first read with an int cast. A cleared evento_id returns null, so callers can tell it
     * apart from an id of 0.
     */
    @Override
    public Integer getEvento_id()
    {
        realm.checkIfValid();
        if(row.isNull(columnInfo.evento_idIndex))
            return null;
        else
            return Integer.valueOf((int)row.getLong(columnInfo.evento_idIndex));
    }

    /**
     * Widens the int for storage; null clears the cell instead of storing 0.
     */
    @Override
    public void setEvento_id(Integer value)
    {
        realm.checkIfValid();
        if(value == null)
        {
            row.setNull(columnInfo.evento_idIndex);
            return;
        } else
        {
            row.setLong(columnInfo.evento_idIndex, value.intValue());
            return;
        }
    }

    /**
     * Returns the stored popLayoutClient string with no processing.
     */
    @Override
    public String getPopLayoutClient()
    {
        realm.checkIfValid();
        return row.getString(columnInfo.popLayoutClientIndex);
    }

    /**
     * Stores any string unchanged, including an empty one; null clears the cell.
     */
    @Override
    public void setPopLayoutClient(String value)
    {
        realm.checkIfValid();
        if(value == null)
        {
            row.setNull(columnInfo.popLayoutClientIndex);
            return;
        } else
        {
            row.setString(columnInfo.popLayoutClientIndex, value);
            return;
        }
    }

    /**
     * Returns the stored urlVideo text; it is not parsed or checked as a URL here.
     */
    @Override
    public String getUrlVideo()
    {
        realm.checkIfValid();
        return row.getString(columnInfo.urlVideoIndex);
    }

    /**
     * No URL validation is done before the write; the string is stored as given, and null clears
     * the cell.
     */
    @Override
    public void setUrlVideo(String value)
    {
        realm.checkIfValid();
        if(value == null)
        {
            row.setNull(columnInfo.urlVideoIndex);
            return;
        } else
        {
            row.setString(columnInfo.urlVideoIndex, value);
            return;
        }
    }

    /**
     * Creates the class_PosicaoMobile table the first time it is needed and otherwise returns the
     * existing one. A new table gets its 25 columns in the same order as FIELD_NAMES: id as a
     * non-nullable INTEGER and all the others nullable. The id column then receives a search index
     * and becomes the primary key, which createOrUpdateUsingJsonObject and copyOrUpdate rely on
     * when they look rows up by id.
     */
    public static Table initTable(ImplicitTransaction transaction)
    {
        if(!transaction.hasTable("class_PosicaoMobile"))
        {
            // Only reached when hasTable reported no table of this name, so the columns below are
            // added once, to a table that has none yet.
            Table table = transaction.getTable("class_PosicaoMobile");
            // id is added with nullable false, matching validateTable's rule that a nullable id
            // column is a mismatch.
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            // Every other column is added with nullable true. validateTable rejects a file in
            // which any of these 24 columns is not nullable.
            table.addColumn(RealmFieldType.STRING, "dataGPS", true);
            table.addColumn(RealmFieldType.STRING, "dataGtw", true);
            table.addColumn(RealmFieldType.DOUBLE, "latitude", true);
            table.addColumn(RealmFieldType.DOUBLE, "longitude", true);
            table.addColumn(RealmFieldType.STRING, "localizacao", true);
            table.addColumn(RealmFieldType.INTEGER, "statusIgnicao", true);
            table.addColumn(RealmFieldType.INTEGER, "statusBloqueio", true);
            table.addColumn(RealmFieldType.STRING, "dataEvento", true);
            table.addColumn(RealmFieldType.STRING, "descricaoEvento", true);
            table.addColumn(RealmFieldType.DOUBLE, "velocidade", true);
            table.addColumn(RealmFieldType.STRING, "motorista", true);
            table.addColumn(RealmFieldType.DOUBLE, "proa", true);
            table.addColumn(RealmFieldType.STRING, "flag", true);
            table.addColumn(RealmFieldType.INTEGER, "rpm", true);
            table.addColumn(RealmFieldType.STRING, "horimetro", true);
            table.addColumn(RealmFieldType.INTEGER, "odometro", true);
            table.addColumn(RealmFieldType.DOUBLE, "nivelCombustivel", true);
            table.addColumn(RealmFieldType.DOUBLE, "temperatura", true);
            table.addColumn(RealmFieldType.STRING, "bateriaVeiculo", true);
            table.addColumn(RealmFieldType.STRING, "bateria", true);
            table.addColumn(RealmFieldType.STRING, "odometroStr", true);
            table.addColumn(RealmFieldType.INTEGER, "evento_id", true);
            table.addColumn(RealmFieldType.STRING, "popLayoutClient", true);
            table.addColumn(RealmFieldType.STRING, "urlVideo", true);
            // validateTable throws if hasSearchIndex is false for id, so this index is needed for
            // a table created here to pass validation.
            table.addSearchIndex(table.getColumnIndex("id"));
            // Making id the primary key is what lets table.getPrimaryKey() return the id column
            // for the findFirstLong lookups elsewhere in this class.
            table.setPrimaryKey("id");
            return table;
        } else
        {
            // An existing table is returned unchanged, even if its columns differ from those
            // above; only validateTable compares them.
            return transaction.getTable("class_PosicaoMobile");
        }
    }

    /**
     * Checks an existing table against the 25 fields and returns the resolved column indices. At
     * the first mismatch it throws RealmMigrationNeededException, carrying the file path. The
     * checks run in a fixed order: the table exists, the column count is exact, and then each
     * field is checked for presence, type and nullability, with primary key and index checks added
     * for id. Nothing here creates or changes the table.
     */
    public static PosicaoMobileColumnInfo validateTable(ImplicitTransaction transaction)
    {
        if(transaction.hasTable("class_PosicaoMobile"))
        {
            Table table = transaction.getTable("class_PosicaoMobile");
            // The count must be exactly 25, so an extra column fails just as a missing one does. A
            // table with 26 columns throws here before any name is examined.
            if(table.getColumnCount() != 25L)
                throw new RealmMigrationNeededException(transaction.getPath(), (new StringBuilder()).append("Field count does not match - expected 25 but was ").append(table.getColumnCount()).toString());
            // Maps each column name to its type by walking indices 0 to 24. The bound of 25 is
            // safe only because the count check above has just passed.
            HashMap columnTypes = new HashMap();
            for(long i = 0L; i < 25L; i++)
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));

            // Built before the per-field checks so that its indices are available to the
            // isColumnNullable calls below. Each index is resolved by field name, so the column
            // order in the file does not matter.
            PosicaoMobileColumnInfo info = new PosicaoMobileColumnInfo(transaction.getPath(), table);
            // Each field is checked in three steps, in this order: present, right type, right
            // nullability. The first failing step throws, so the message names the earliest
            // problem found.
            if(!columnTypes.containsKey("id"))
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            if(columnTypes.get("id") != RealmFieldType.INTEGER)
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'id' in existing Realm file.");
            // For id the nullability rule is reversed: a nullable id column fails here, while for
            // every other field it is a non-nullable column that fails.
            if(table.isColumnNullable(info.idIndex))
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            // The table's primary key index must equal the id column's index; any other primary
            // key setting throws here.
            if(table.getPrimaryKey() != table.getColumnIndex("id"))
                throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
            // id must also carry a search index, the same one that initTable adds.
            if(!table.hasSearchIndex(table.getColumnIndex("id")))
                throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            // From here on, every remaining field must be present, of the stated RealmFieldType,
            // and nullable. dataGPS is the first of the 13 STRING fields.
            if(!columnTypes.containsKey("dataGPS"))
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dataGPS' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            if(columnTypes.get("dataGPS") != RealmFieldType.STRING)
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'dataGPS' in existing Realm file.");
            if(!table.isColumnNullable(info.dataGPSIndex))
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'dataGPS' is required. Either set @Required to field 'dataGPS' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            if(!columnTypes.containsKey("dataGtw"))
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dataGtw' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            if(columnTypes.get("dataGtw") != RealmFieldType.STRING)
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'dataGtw' in existing Realm file.");
            if(!table.isColumnNullable(info.dataGtwIndex))
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'dataGtw' is required. Either set @Required to field 'dataGtw' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            // DOUBLE fields such as latitude go through the same three checks. The nullable column
            // is what lets the boxed Double setters store a cleared value.
            if(!columnTypes.containsKey("latitude"))
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'latitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            if(columnTypes.get("latitude") != RealmFieldType.DOUBLE)
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Double' for field 'latitude' in existing Realm file.");
            if(!table.isColumnNullable(info.latitudeIndex))
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'latitude' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'latitude' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            if(!columnTypes.containsKey("longitude"))
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'longitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            if(columnTypes.get("longitude") != RealmFieldType.DOUBLE)
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Double' for field 'longitude' in existing Realm file.");
            if(!table.isColumnNullable(info.longitudeIndex))
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'longitude' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'longitude' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            if(!columnTypes.containsKey("localizacao"))
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'localizacao' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            if(columnTypes.get("localizacao") != RealmFieldType.STRING)
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'localizacao' in existing Realm file.");
            if(!table.isColumnNullable(info.localizacaoIndex))
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'localizacao' is required. Either set @Required to field 'localizacao' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            // INTEGER fields such as statusIgnicao back Integer accessors and must also be
            // nullable columns.
            if(!columnTypes.containsKey("statusIgnicao"))
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'statusIgnicao' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            if(columnTypes.get("statusIgnicao") != RealmFieldType.INTEGER)
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'statusIgnicao' in existing Realm file.");
            if(!table.isColumnNullable(info.statusIgnicaoIndex))
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'statusIgnicao' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'statusIgnicao' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            if(!columnTypes.containsKey("statusBloqueio"))
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'statusBloqueio' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            if(columnTypes.get("statusBloqueio") != RealmFieldType.INTEGER)
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'statusBloqueio' in existing Realm file.");
            if(!table.isColumnNullable(info.statusBloqueioIndex))
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'statusBloqueio' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'statusBloqueio' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            if(!columnTypes.containsKey("dataEvento"))
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dataEvento' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            if(columnTypes.get("dataEvento") != RealmFieldType.STRING)
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'dataEvento' in existing Realm file.");
            if(!table.isColumnNullable(info.dataEventoIndex))
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'dataEvento' is required. Either set @Required to field 'dataEvento' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            if(!columnTypes.containsKey("descricaoEvento"))
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'descricaoEvento' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            if(columnTypes.get("descricaoEvento") != RealmFieldType.STRING)
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'descricaoEvento' in existing Realm file.");
            if(!table.isColumnNullable(info.descricaoEventoIndex))
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'descricaoEvento' is required. Either set @Required to field 'descricaoEvento' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            if(!columnTypes.containsKey("velocidade"))
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'velocidade' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            if(columnTypes.get("velocidade") != RealmFieldType.DOUBLE)
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Double' for field 'velocidade' in existing Realm file.");
            if(!table.isColumnNullable(info.velocidadeIndex))
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'velocidade' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'velocidade' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            if(!columnTypes.containsKey("motorista"))
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'motorista' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            if(columnTypes.get("motorista") != RealmFieldType.STRING)
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'motorista' in existing Realm file.");
            if(!table.isColumnNullable(info.motoristaIndex))
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'motorista' is required. Either set @Required to field 'motorista' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            if(!columnTypes.containsKey("proa"))
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'proa' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            if(columnTypes.get("proa") != RealmFieldType.DOUBLE)
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Double' for field 'proa' in existing Realm file.");
            if(!table.isColumnNullable(info.proaIndex))
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'proa' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'proa' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            if(!columnTypes.containsKey("flag"))
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'flag' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            if(columnTypes.get("flag") != RealmFieldType.STRING)
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'flag' in existing Realm file.");
            if(!table.isColumnNullable(info.flagIndex))
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'flag' is required. Either set @Required to field 'flag' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            if(!columnTypes.containsKey("rpm"))
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'rpm' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            if(columnTypes.get("rpm") != RealmFieldType.INTEGER)
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'rpm' in existing Realm file.");
            if(!table.isColumnNullable(info.rpmIndex))
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'rpm' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'rpm' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            if(!columnTypes.containsKey("horimetro"))
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'horimetro' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            if(columnTypes.get("horimetro") != RealmFieldType.STRING)
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'horimetro' in existing Realm file.");
            if(!table.isColumnNullable(info.horimetroIndex))
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'horimetro' is required. Either set @Required to field 'horimetro' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            // odometro is checked as INTEGER here, while odometroStr further down must be STRING;
            // the two names map to different column types.
            if(!columnTypes.containsKey("odometro"))
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'odometro' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            if(columnTypes.get("odometro") != RealmFieldType.INTEGER)
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'odometro' in existing Realm file.");
            if(!table.isColumnNullable(info.odometroIndex))
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'odometro' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'odometro' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            if(!columnTypes.containsKey("nivelCombustivel"))
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'nivelCombustivel' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            if(columnTypes.get("nivelCombustivel") != RealmFieldType.DOUBLE)
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Double' for field 'nivelCombustivel' in existing Realm file.");
            if(!table.isColumnNullable(info.nivelCombustivelIndex))
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'nivelCombustivel' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'nivelCombustivel' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            if(!columnTypes.containsKey("temperatura"))
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'temperatura' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            if(columnTypes.get("temperatura") != RealmFieldType.DOUBLE)
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Double' for field 'temperatura' in existing Realm file.");
            if(!table.isColumnNullable(info.temperaturaIndex))
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'temperatura' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'temperatura' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            if(!columnTypes.containsKey("bateriaVeiculo"))
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bateriaVeiculo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            if(columnTypes.get("bateriaVeiculo") != RealmFieldType.STRING)
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'bateriaVeiculo' in existing Realm file.");
            if(!table.isColumnNullable(info.bateriaVeiculoIndex))
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'bateriaVeiculo' is required. Either set @Required to field 'bateriaVeiculo' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            if(!columnTypes.containsKey("bateria"))
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bateria' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            if(columnTypes.get("bateria") != RealmFieldType.STRING)
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'bateria' in existing Realm file.");
            if(!table.isColumnNullable(info.bateriaIndex))
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'bateria' is required. Either set @Required to field 'bateria' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            if(!columnTypes.containsKey("odometroStr"))
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'odometroStr' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            if(columnTypes.get("odometroStr") != RealmFieldType.STRING)
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'odometroStr' in existing Realm file.");
            if(!table.isColumnNullable(info.odometroStrIndex))
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'odometroStr' is required. Either set @Required to field 'odometroStr' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            if(!columnTypes.containsKey("evento_id"))
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'evento_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            if(columnTypes.get("evento_id") != RealmFieldType.INTEGER)
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'evento_id' in existing Realm file.");
            if(!table.isColumnNullable(info.evento_idIndex))
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'evento_id' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'evento_id' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            if(!columnTypes.containsKey("popLayoutClient"))
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'popLayoutClient' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            if(columnTypes.get("popLayoutClient") != RealmFieldType.STRING)
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'popLayoutClient' in existing Realm file.");
            if(!table.isColumnNullable(info.popLayoutClientIndex))
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'popLayoutClient' is required. Either set @Required to field 'popLayoutClient' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            if(!columnTypes.containsKey("urlVideo"))
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'urlVideo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            if(columnTypes.get("urlVideo") != RealmFieldType.STRING)
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'urlVideo' in existing Realm file.");
            // The return sits on the else branch of the last check, so info is returned only after
            // all 25 fields have passed.
            if(!table.isColumnNullable(info.urlVideoIndex))
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'urlVideo' is required. Either set @Required to field 'urlVideo' or migrate using io.realm.internal.Table.convertColumnToNullable().");
            else
                return info;
        } else
        {
            // A file without the class table fails validation outright; this method does not
            // create the table.
            throw new RealmMigrationNeededException(transaction.getPath(), "The PosicaoMobile class is missing from the schema for this Realm.");
        }
    }

    /**
     * Returns the shared unmodifiable list, not a copy, so every caller sees the same instance in
     * column order.
     */
    public static List<String> getFieldNames()
    {
        return FIELD_NAMES;
    }

    /**
     * Builds or refreshes a managed object from a JSONObject. When flag is true and a non-null id
     * matches a row, that row is wrapped and updated; otherwise a new object is created, keyed by
     * the JSON id when that key exists. Each field is then written only if its key is present, so
     * missing keys leave the current values untouched and explicit nulls clear them. getLong,
     * getDouble, getInt and getString throw JSONException on values they cannot convert.
     */
    public static PosicaoMobile createOrUpdateUsingJsonObject(Realm realm, JSONObject jsonobject, boolean flag)
        throws JSONException
    {
        PosicaoMobile posicaomobile;
        // flag selects update mode. Without it the lookup is skipped and a new object is always
        // created.
        if(flag)
        {
            Table table = realm.getTable(PosicaoMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
            // JSONObject.isNull is also true when the key is absent, so an object with no id skips
            // the lookup just as one with "id": null does.
            if(jsonobject.isNull("id"))
            {
                posicaomobile = null;
            } else
            {
                // Looks the id up in the primary key column; -1 means no row holds it. For
                // example, {"id": 42} against a table without 42 falls through to creation.
                long rowIndex = table.findFirstLong(pkColumnIndex, jsonobject.getLong("id"));
                if(rowIndex != -1L)
                {
                    // The proxy is wired by hand: column info at construction, then realm and the
                    // row, since every accessor reads both of those fields.
                    posicaomobile = new PosicaoMobileRealmProxy(realm.schema.getColumnInfo(PosicaoMobile.class));
                    posicaomobile.realm = realm;
                    posicaomobile.row = table.getUncheckedRow(rowIndex);
                } else
                {
                    posicaomobile = null;
                }
            }
        } else
        {
            posicaomobile = null;
        }
        // Reached when update mode is off or no matching row was found.
        if(posicaomobile == null)
            if(jsonobject.has("id"))
            {
                // With an id key present, the new row is keyed by that value, so a later call in
                // update mode can find it again. A JSON null id is passed on as a null key.
                if(jsonobject.isNull("id"))
                    posicaomobile = realm.createObject(PosicaoMobile.class, null);
                else
                    posicaomobile = realm.createObject(PosicaoMobile.class, Long.valueOf(jsonobject.getLong("id")));
            } else
            {
                // With no id key at all, the object is created with no key argument.
                posicaomobile = realm.createObject(PosicaoMobile.class);
            }
        // id is written again, even on a row just created with it or found by it. A JSON null at
        // this point reaches setId(null), which throws IllegalArgumentException.
        if(jsonobject.has("id"))
        {
            if(jsonobject.isNull("id"))
                posicaomobile.setId(null);
            else
                posicaomobile.setId(Long.valueOf(jsonobject.getLong("id")));
        }
        // The same present / null / value pattern applies to every field. {"dataGPS": null} clears
        // the cell, while an object without dataGPS leaves the existing value in place during an
        // update.
        if(jsonobject.has("dataGPS"))
        {
            if(jsonobject.isNull("dataGPS"))
                posicaomobile.setDataGPS(null);
            else
                posicaomobile.setDataGPS(jsonobject.getString("dataGPS"));
        }
        if(jsonobject.has("dataGtw"))
        {
            if(jsonobject.isNull("dataGtw"))
                posicaomobile.setDataGtw(null);
            else
                posicaomobile.setDataGtw(jsonobject.getString("dataGtw"));
        }
        // getDouble throws JSONException for a value that is not numeric, such as "abc"; nothing
        // is caught, so the exception reaches the caller.
        if(jsonobject.has("latitude"))
        {
            if(jsonobject.isNull("latitude"))
                posicaomobile.setLatitude(null);
            else
                posicaomobile.setLatitude(Double.valueOf(jsonobject.getDouble("latitude")));
        }
        if(jsonobject.has("longitude"))
        {
            if(jsonobject.isNull("longitude"))
                posicaomobile.setLongitude(null);
            else
                posicaomobile.setLongitude(Double.valueOf(jsonobject.getDouble("longitude")));
        }
        if(jsonobject.has("localizacao"))
        {
            if(jsonobject.isNull("localizacao"))
                posicaomobile.setLocalizacao(null);
            else
                posicaomobile.setLocalizacao(jsonobject.getString("localizacao"));
        }
        // getInt narrows a non-integral number, so a JSON value of 1.9 for statusIgnicao is stored
        // as 1.
        if(jsonobject.has("statusIgnicao"))
        {
            if(jsonobject.isNull("statusIgnicao"))
                posicaomobile.setStatusIgnicao(null);
            else
                posicaomobile.setStatusIgnicao(Integer.valueOf(jsonobject.getInt("statusIgnicao")));
        }
        if(jsonobject.has("statusBloqueio"))
        {
            if(jsonobject.isNull("statusBloqueio"))
                posicaomobile.setStatusBloqueio(null);
            else
                posicaomobile.setStatusBloqueio(Integer.valueOf(jsonobject.getInt("statusBloqueio")));
        }
        if(jsonobject.has("dataEvento"))
        {
            if(jsonobject.isNull("dataEvento"))
                posicaomobile.setDataEvento(null);
            else
                posicaomobile.setDataEvento(jsonobject.getString("dataEvento"));
        }
        if(jsonobject.has("descricaoEvento"))
        {
            if(jsonobject.isNull("descricaoEvento"))
                posicaomobile.setDescricaoEvento(null);
            else
                posicaomobile.setDescricaoEvento(jsonobject.getString("descricaoEvento"));
        }
        if(jsonobject.has("velocidade"))
        {
            if(jsonobject.isNull("velocidade"))
                posicaomobile.setVelocidade(null);
            else
                posicaomobile.setVelocidade(Double.valueOf(jsonobject.getDouble("velocidade")));
        }
        if(jsonobject.has("motorista"))
        {
            if(jsonobject.isNull("motorista"))
                posicaomobile.setMotorista(null);
            else
                posicaomobile.setMotorista(jsonobject.getString("motorista"));
        }
        if(jsonobject.has("proa"))
        {
            if(jsonobject.isNull("proa"))
                posicaomobile.setProa(null);
            else
                posicaomobile.setProa(Double.valueOf(jsonobject.getDouble("proa")));
        }
        if(jsonobject.has("flag"))
        {
            if(jsonobject.isNull("flag"))
                posicaomobile.setFlag(null);
            else
                posicaomobile.setFlag(jsonobject.getString("flag"));
        }
        if(jsonobject.has("rpm"))
        {
            if(jsonobject.isNull("rpm"))
                posicaomobile.setRpm(null);
            else
                posicaomobile.setRpm(Integer.valueOf(jsonobject.getInt("rpm")));
        }
        if(jsonobject.has("horimetro"))
        {
            if(jsonobject.isNull("horimetro"))
                posicaomobile.setHorimetro(null);
            else
                posicaomobile.setHorimetro(jsonobject.getString("horimetro"));
        }
        if(jsonobject.has("odometro"))
        {
            if(jsonobject.isNull("odometro"))
                posicaomobile.setOdometro(null);
            else
                posicaomobile.setOdometro(Integer.valueOf(jsonobject.getInt("odometro")));
        }
        if(jsonobject.has("nivelCombustivel"))
        {
            if(jsonobject.isNull("nivelCombustivel"))
                posicaomobile.setNivelCombustivel(null);
            else
                posicaomobile.setNivelCombustivel(Double.valueOf(jsonobject.getDouble("nivelCombustivel")));
        }
        if(jsonobject.has("temperatura"))
        {
            if(jsonobject.isNull("temperatura"))
                posicaomobile.setTemperatura(null);
            else
                posicaomobile.setTemperatura(Double.valueOf(jsonobject.getDouble("temperatura")));
        }
        if(jsonobject.has("bateriaVeiculo"))
        {
            if(jsonobject.isNull("bateriaVeiculo"))
                posicaomobile.setBateriaVeiculo(null);
            else
                posicaomobile.setBateriaVeiculo(jsonobject.getString("bateriaVeiculo"));
        }
        if(jsonobject.has("bateria"))
        {
            if(jsonobject.isNull("bateria"))
                posicaomobile.setBateria(null);
            else
                posicaomobile.setBateria(jsonobject.getString("bateria"));
        }
        if(jsonobject.has("odometroStr"))
        {
            if(jsonobject.isNull("odometroStr"))
                posicaomobile.setOdometroStr(null);
            else
                posicaomobile.setOdometroStr(jsonobject.getString("odometroStr"));
        }
        if(jsonobject.has("evento_id"))
        {
            if(jsonobject.isNull("evento_id"))
                posicaomobile.setEvento_id(null);
            else
                posicaomobile.setEvento_id(Integer.valueOf(jsonobject.getInt("evento_id")));
        }
        if(jsonobject.has("popLayoutClient"))
        {
            if(jsonobject.isNull("popLayoutClient"))
                posicaomobile.setPopLayoutClient(null);
            else
                posicaomobile.setPopLayoutClient(jsonobject.getString("popLayoutClient"));
        }
        if(jsonobject.has("urlVideo"))
        {
            if(jsonobject.isNull("urlVideo"))
                posicaomobile.setUrlVideo(null);
            else
                posicaomobile.setUrlVideo(jsonobject.getString("urlVideo"));
        }
        // Returns the object that every branch above produced: either a found row wrapped in a
        // proxy or a newly created object.
        return posicaomobile;
    }

    /**
     * Reads one JSON object from the stream into a new managed object, which is created before any
     * field is read and without a primary key argument. Fields are applied in the order the stream
     * delivers them, so a repeated key ends with its last value, and names not in the schema are
     * skipped. The reader must be positioned at the start of an object; on a normal return it sits
     * just past that object's closing brace.
     */
    public static PosicaoMobile createUsingJsonStream(Realm realm, JsonReader jsonreader)
        throws IOException
    {
        PosicaoMobile posicaomobile = realm.createObject(PosicaoMobile.class);
        // beginObject and endObject bracket the loop. Each iteration must consume exactly one name
        // and one value to keep the reader in step.
        jsonreader.beginObject();
        while(jsonreader.hasNext()) 
        {
            // Names are compared with equals, so matching is case-sensitive: "Latitude" falls
            // through to the skip branch.
            String name = jsonreader.nextName();
            if(name.equals("id"))
            {
                // A JSON null is consumed with skipValue before the setter runs. Without that
                // step, the next nextName call would meet the null value instead of a name.
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    // A null id reaches setId, which throws IllegalArgumentException and ends the
                    // parse at this field.
                    posicaomobile.setId(null);
                } else
                {
                    // nextLong fails on a value that is not an integral number, and nothing is
                    // caught here, so the error reaches the caller.
                    posicaomobile.setId(Long.valueOf(jsonreader.nextLong()));
                }
            } else
            if(name.equals("dataGPS"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    posicaomobile.setDataGPS(null);
                } else
                {
                    posicaomobile.setDataGPS(jsonreader.nextString());
                }
            } else
            if(name.equals("dataGtw"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    posicaomobile.setDataGtw(null);
                } else
                {
                    posicaomobile.setDataGtw(jsonreader.nextString());
                }
            } else
            if(name.equals("latitude"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    posicaomobile.setLatitude(null);
                } else
                {
                    // nextDouble reads the number, and the result is boxed for the nullable Double
                    // setter.
                    posicaomobile.setLatitude(Double.valueOf(jsonreader.nextDouble()));
                }
            } else
            if(name.equals("longitude"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    posicaomobile.setLongitude(null);
                } else
                {
                    posicaomobile.setLongitude(Double.valueOf(jsonreader.nextDouble()));
                }
            } else
            if(name.equals("localizacao"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    posicaomobile.setLocalizacao(null);
                } else
                {
                    posicaomobile.setLocalizacao(jsonreader.nextString());
                }
            } else
            if(name.equals("statusIgnicao"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    posicaomobile.setStatusIgnicao(null);
                } else
                {
                    // nextInt rejects a value with a fractional part, unlike JSONObject.getInt in
                    // the method above, which narrows it.
                    posicaomobile.setStatusIgnicao(Integer.valueOf(jsonreader.nextInt()));
                }
            } else
            if(name.equals("statusBloqueio"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    posicaomobile.setStatusBloqueio(null);
                } else
                {
                    posicaomobile.setStatusBloqueio(Integer.valueOf(jsonreader.nextInt()));
                }
            } else
            if(name.equals("dataEvento"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    posicaomobile.setDataEvento(null);
                } else
                {
                    posicaomobile.setDataEvento(jsonreader.nextString());
                }
            } else
            if(name.equals("descricaoEvento"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    posicaomobile.setDescricaoEvento(null);
                } else
                {
                    posicaomobile.setDescricaoEvento(jsonreader.nextString());
                }
            } else
            if(name.equals("velocidade"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    posicaomobile.setVelocidade(null);
                } else
                {
                    posicaomobile.setVelocidade(Double.valueOf(jsonreader.nextDouble()));
                }
            } else
            if(name.equals("motorista"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    posicaomobile.setMotorista(null);
                } else
                {
                    posicaomobile.setMotorista(jsonreader.nextString());
                }
            } else
            if(name.equals("proa"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    posicaomobile.setProa(null);
                } else
                {
                    posicaomobile.setProa(Double.valueOf(jsonreader.nextDouble()));
                }
            } else
            if(name.equals("flag"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    posicaomobile.setFlag(null);
                } else
                {
                    posicaomobile.setFlag(jsonreader.nextString());
                }
            } else
            if(name.equals("rpm"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    posicaomobile.setRpm(null);
                } else
                {
                    posicaomobile.setRpm(Integer.valueOf(jsonreader.nextInt()));
                }
            } else
            if(name.equals("horimetro"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    posicaomobile.setHorimetro(null);
                } else
                {
                    posicaomobile.setHorimetro(jsonreader.nextString());
                }
            } else
            if(name.equals("odometro"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    posicaomobile.setOdometro(null);
                } else
                {
                    posicaomobile.setOdometro(Integer.valueOf(jsonreader.nextInt()));
                }
            } else
            if(name.equals("nivelCombustivel"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    posicaomobile.setNivelCombustivel(null);
                } else
                {
                    posicaomobile.setNivelCombustivel(Double.valueOf(jsonreader.nextDouble()));
                }
            } else
            if(name.equals("temperatura"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    posicaomobile.setTemperatura(null);
                } else
                {
                    posicaomobile.setTemperatura(Double.valueOf(jsonreader.nextDouble()));
                }
            } else
            if(name.equals("bateriaVeiculo"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    posicaomobile.setBateriaVeiculo(null);
                } else
                {
                    posicaomobile.setBateriaVeiculo(jsonreader.nextString());
                }
            } else
            if(name.equals("bateria"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    posicaomobile.setBateria(null);
                } else
                {
                    posicaomobile.setBateria(jsonreader.nextString());
                }
            } else
            if(name.equals("odometroStr"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    posicaomobile.setOdometroStr(null);
                } else
                {
                    posicaomobile.setOdometroStr(jsonreader.nextString());
                }
            } else
            if(name.equals("evento_id"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    posicaomobile.setEvento_id(null);
                } else
                {
                    posicaomobile.setEvento_id(Integer.valueOf(jsonreader.nextInt()));
                }
            } else
            if(name.equals("popLayoutClient"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    posicaomobile.setPopLayoutClient(null);
                } else
                {
                    posicaomobile.setPopLayoutClient(jsonreader.nextString());
                }
            } else
            if(name.equals("urlVideo"))
            {
                if(jsonreader.peek() == JsonToken.NULL)
                {
                    jsonreader.skipValue();
                    posicaomobile.setUrlVideo(null);
                } else
                {
                    posicaomobile.setUrlVideo(jsonreader.nextString());
                }
            } else
            {
                // An unknown name has its value skipped, whole nested objects or arrays included,
                // so extra fields in the input do not break parsing.
                jsonreader.skipValue();
            }
        }
        // Consumes the closing brace, so a caller can go on reading later values from the same
        // reader.
        jsonreader.endObject();
        return posicaomobile;
    }

    /**
     * Returns a managed PosicaoMobile for the given object. An object already attached to a Realm
     * with the same path is returned unchanged. Otherwise, when flag is true the id is looked up
     * and an existing row is overwritten through update; when no row matches, or flag is false,
     * copy inserts a new row. map records each source object against its managed counterpart.
     */
    public static PosicaoMobile copyOrUpdate(Realm realm, PosicaoMobile posicaomobile, boolean flag, Map<RealmObject, RealmObjectProxy> map)
    {
        PosicaoMobile realmObject;
        // Path equality is the test for "already in this Realm". An object from another Realm file
        // is handled like an unmanaged one and copied.
        if(posicaomobile.realm != null && posicaomobile.realm.getPath().equals(realm.getPath()))
        {
            realmObject = posicaomobile;
        } else
        {
            realmObject = null;
            // canUpdate starts as flag and drops to false when the id is not found, so the
            // fallback is copy even in update mode.
            boolean canUpdate = flag;
            if(flag)
            {
                Table table = realm.getTable(PosicaoMobile.class);
                long pkColumnIndex = table.getPrimaryKey();
                // getId() is unboxed here, so in update mode the source must carry a non-null id
                // or this line throws NullPointerException.
                long rowIndex = table.findFirstLong(pkColumnIndex, posicaomobile.getId().longValue());
                if(rowIndex == -1L)
                {
                    canUpdate = false;
                } else
                {
                    // Wraps the found row in a proxy bound to this Realm so that update can write
                    // into it through the setters.
                    realmObject = new PosicaoMobileRealmProxy(realm.schema.getColumnInfo(PosicaoMobile.class));
                    realmObject.realm = realm;
                    realmObject.row = table.getUncheckedRow(rowIndex);
                    // The pairing is stored before update runs, linking the source object to the
                    // row it is about to overwrite.
                    map.put(posicaomobile, (RealmObjectProxy)realmObject);
                }
            }
            if(canUpdate)
                return update(realm, realmObject, posicaomobile, map);
            else
                return copy(realm, posicaomobile, flag, map);
        }
        return realmObject;
    }

    /**
     * Inserts a new row keyed by the source's id and copies all 25 fields into it through the
     * proxy's setters. The map entry is added right after creation, before the fields are written.
     * The source is read only through its getters, so it can be an unmanaged object or a proxy
     * from another Realm.
     */
    public static PosicaoMobile copy(Realm realm, PosicaoMobile posicaomobile, boolean flag, Map<RealmObject, RealmObjectProxy> map)
    {
        PosicaoMobile realmObject = realm.createObject(PosicaoMobile.class, posicaomobile.getId());
        map.put(posicaomobile, (RealmObjectProxy)realmObject);
        // Writes the same id the row was created with; a null id would make setId throw
        // IllegalArgumentException.
        realmObject.setId(posicaomobile.getId());
        realmObject.setDataGPS(posicaomobile.getDataGPS());
        realmObject.setDataGtw(posicaomobile.getDataGtw());
        realmObject.setLatitude(posicaomobile.getLatitude());
        realmObject.setLongitude(posicaomobile.getLongitude());
        realmObject.setLocalizacao(posicaomobile.getLocalizacao());
        realmObject.setStatusIgnicao(posicaomobile.getStatusIgnicao());
        realmObject.setStatusBloqueio(posicaomobile.getStatusBloqueio());
        realmObject.setDataEvento(posicaomobile.getDataEvento());
        realmObject.setDescricaoEvento(posicaomobile.getDescricaoEvento());
        realmObject.setVelocidade(posicaomobile.getVelocidade());
        realmObject.setMotorista(posicaomobile.getMotorista());
        realmObject.setProa(posicaomobile.getProa());
        realmObject.setFlag(posicaomobile.getFlag());
        realmObject.setRpm(posicaomobile.getRpm());
        realmObject.setHorimetro(posicaomobile.getHorimetro());
        realmObject.setOdometro(posicaomobile.getOdometro());
        realmObject.setNivelCombustivel(posicaomobile.getNivelCombustivel());
        realmObject.setTemperatura(posicaomobile.getTemperatura());
        realmObject.setBateriaVeiculo(posicaomobile.getBateriaVeiculo());
        realmObject.setBateria(posicaomobile.getBateria());
        realmObject.setOdometroStr(posicaomobile.getOdometroStr());
        realmObject.setEvento_id(posicaomobile.getEvento_id());
        realmObject.setPopLayoutClient(posicaomobile.getPopLayoutClient());
        realmObject.setUrlVideo(posicaomobile.getUrlVideo());
        return realmObject;
    }

    /**
     * Builds an unmanaged PosicaoMobile holding the same values as the given object, within the
     * depth limit. map keeps one copy per source, together with the shallowest depth at which it
     * was filled, so a source reached several times yields a single copy. Returns null for a null
     * source or when currentDepth exceeds maxDepth.
     */
    public static PosicaoMobile createDetachedCopy(PosicaoMobile posicaomobile, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> map)
    {
        // Depth cut-off comes first: with maxDepth 0, a call at depth 0 makes a copy and a call at
        // depth 1 returns null.
        if(currentDepth > maxDepth || posicaomobile == null)
            return null;
        RealmObjectProxy.CacheData<RealmObject> cachedata = map.get(posicaomobile);
        PosicaoMobile unmanagedObject;
        if(cachedata != null)
        {
            // already copied at this depth or shallower: reuse the cached copy as is
            if(currentDepth >= cachedata.minDepth)
                return (PosicaoMobile)cachedata.object;
            // Reached when the object was cached at a deeper level. For example, cached at depth 3
            // and now met at depth 1, the same instance is refilled and minDepth drops to 1.
            unmanagedObject = (PosicaoMobile)cachedata.object;
            cachedata.minDepth = currentDepth;
        } else
        {
            // On a first visit the new instance is cached before it is filled, so any later visit
            // to the same source gets this one object.
            unmanagedObject = new PosicaoMobile();
            map.put(posicaomobile, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, unmanagedObject));
        }
        // Values are copied through the getters. For the boxed Double and Integer fields, null
        // stays null in the copy.
        unmanagedObject.setId(posicaomobile.getId());
        unmanagedObject.setDataGPS(posicaomobile.getDataGPS());
        unmanagedObject.setDataGtw(posicaomobile.getDataGtw());
        unmanagedObject.setLatitude(posicaomobile.getLatitude());
        unmanagedObject.setLongitude(posicaomobile.getLongitude());
        unmanagedObject.setLocalizacao(posicaomobile.getLocalizacao());
        unmanagedObject.setStatusIgnicao(posicaomobile.getStatusIgnicao());
        unmanagedObject.setStatusBloqueio(posicaomobile.getStatusBloqueio());
        unmanagedObject.setDataEvento(posicaomobile.getDataEvento());
        unmanagedObject.setDescricaoEvento(posicaomobile.getDescricaoEvento());
        unmanagedObject.setVelocidade(posicaomobile.getVelocidade());
        unmanagedObject.setMotorista(posicaomobile.getMotorista());
        unmanagedObject.setProa(posicaomobile.getProa());
        unmanagedObject.setFlag(posicaomobile.getFlag());
        unmanagedObject.setRpm(posicaomobile.getRpm());
        unmanagedObject.setHorimetro(posicaomobile.getHorimetro());
        unmanagedObject.setOdometro(posicaomobile.getOdometro());
        unmanagedObject.setNivelCombustivel(posicaomobile.getNivelCombustivel());
        unmanagedObject.setTemperatura(posicaomobile.getTemperatura());
        unmanagedObject.setBateriaVeiculo(posicaomobile.getBateriaVeiculo());
        unmanagedObject.setBateria(posicaomobile.getBateria());
        unmanagedObject.setOdometroStr(posicaomobile.getOdometroStr());
        unmanagedObject.setEvento_id(posicaomobile.getEvento_id());
        unmanagedObject.setPopLayoutClient(posicaomobile.getPopLayoutClient());
        unmanagedObject.setUrlVideo(posicaomobile.getUrlVideo());
        return unmanagedObject;
    }

    /**
     * Overwrites every field except id on an existing managed row with newObject's values, nulls
     * included, so unlike the JSON path a null in newObject clears the stored value. id is left
     * alone because the row was found by it.
     */
    static PosicaoMobile update(Realm realm, PosicaoMobile realmObject, PosicaoMobile newObject, Map<RealmObject, RealmObjectProxy> map)
    {
        realmObject.setDataGPS(newObject.getDataGPS());
        realmObject.setDataGtw(newObject.getDataGtw());
        realmObject.setLatitude(newObject.getLatitude());
        realmObject.setLongitude(newObject.getLongitude());
        realmObject.setLocalizacao(newObject.getLocalizacao());
        realmObject.setStatusIgnicao(newObject.getStatusIgnicao());
        realmObject.setStatusBloqueio(newObject.getStatusBloqueio());
        realmObject.setDataEvento(newObject.getDataEvento());
        realmObject.setDescricaoEvento(newObject.getDescricaoEvento());
        realmObject.setVelocidade(newObject.getVelocidade());
        realmObject.setMotorista(newObject.getMotorista());
        realmObject.setProa(newObject.getProa());
        realmObject.setFlag(newObject.getFlag());
        realmObject.setRpm(newObject.getRpm());
        realmObject.setHorimetro(newObject.getHorimetro());
        realmObject.setOdometro(newObject.getOdometro());
        realmObject.setNivelCombustivel(newObject.getNivelCombustivel());
        realmObject.setTemperatura(newObject.getTemperatura());
        realmObject.setBateriaVeiculo(newObject.getBateriaVeiculo());
        realmObject.setBateria(newObject.getBateria());
        realmObject.setOdometroStr(newObject.getOdometroStr());
        realmObject.setEvento_id(newObject.getEvento_id());
        realmObject.setPopLayoutClient(newObject.getPopLayoutClient());
        realmObject.setUrlVideo(newObject.getUrlVideo());
        return realmObject;
    }

    /**
     * Renders all 25 fields as PosicaoMobile = [{id:5},{dataGPS:null},...,{urlVideo:...}], writing
     * the text null for unset string or boxed fields. An invalid object returns "Invalid object"
     * before any getter runs, so no field is read in that case.
     */
    @Override
    public String toString()
    {
        if(!isValid())
            return "Invalid object";
        StringBuilder stringbuilder = new StringBuilder("PosicaoMobile = [");
        stringbuilder.append("{id:");
        // The id is appended with no null check because getId boxes a primitive read and never
        // returns null.
        stringbuilder.append(getId());
        stringbuilder.append("},{dataGPS:");
        // Each getter is called twice per field, once for the null test and once for the value, so
        // the row is read twice.
        stringbuilder.append(getDataGPS() != null ? getDataGPS() : "null");
        stringbuilder.append("},{dataGtw:");
        stringbuilder.append(getDataGtw() != null ? getDataGtw() : "null");
        stringbuilder.append("},{latitude:");
        stringbuilder.append(getLatitude() != null ? (Object)getLatitude() : "null");
        stringbuilder.append("},{longitude:");
        stringbuilder.append(getLongitude() != null ? (Object)getLongitude() : "null");
        stringbuilder.append("},{localizacao:");
        stringbuilder.append(getLocalizacao() != null ? getLocalizacao() : "null");
        stringbuilder.append("},{statusIgnicao:");
        stringbuilder.append(getStatusIgnicao() != null ? (Object)getStatusIgnicao() : "null");
        stringbuilder.append("},{statusBloqueio:");
        stringbuilder.append(getStatusBloqueio() != null ? (Object)getStatusBloqueio() : "null");
        stringbuilder.append("},{dataEvento:");
        stringbuilder.append(getDataEvento() != null ? getDataEvento() : "null");
        stringbuilder.append("},{descricaoEvento:");
        stringbuilder.append(getDescricaoEvento() != null ? getDescricaoEvento() : "null");
        stringbuilder.append("},{velocidade:");
        stringbuilder.append(getVelocidade() != null ? (Object)getVelocidade() : "null");
        stringbuilder.append("},{motorista:");
        stringbuilder.append(getMotorista() != null ? getMotorista() : "null");
        stringbuilder.append("},{proa:");
        stringbuilder.append(getProa() != null ? (Object)getProa() : "null");
        stringbuilder.append("},{flag:");
        stringbuilder.append(getFlag() != null ? getFlag() : "null");
        stringbuilder.append("},{rpm:");
        stringbuilder.append(getRpm() != null ? (Object)getRpm() : "null");
        stringbuilder.append("},{horimetro:");
        stringbuilder.append(getHorimetro() != null ? getHorimetro() : "null");
        stringbuilder.append("},{odometro:");
        stringbuilder.append(getOdometro() != null ? (Object)getOdometro() : "null");
        stringbuilder.append("},{nivelCombustivel:");
        stringbuilder.append(getNivelCombustivel() != null ? (Object)getNivelCombustivel() : "null");
        stringbuilder.append("},{temperatura:");
        stringbuilder.append(getTemperatura() != null ? (Object)getTemperatura() : "null");
        stringbuilder.append("},{bateriaVeiculo:");
        stringbuilder.append(getBateriaVeiculo() != null ? getBateriaVeiculo() : "null");
        stringbuilder.append("},{bateria:");
        stringbuilder.append(getBateria() != null ? getBateria() : "null");
        stringbuilder.append("},{odometroStr:");
        stringbuilder.append(getOdometroStr() != null ? getOdometroStr() : "null");
        stringbuilder.append("},{evento_id:");
        stringbuilder.append(getEvento_id() != null ? (Object)getEvento_id() : "null");
        stringbuilder.append("},{popLayoutClient:");
        stringbuilder.append(getPopLayoutClient() != null ? getPopLayoutClient() : "null");
        // The last field and the closing }] are chained into one expression that also produces the
        // result string.
        return stringbuilder.append("},{urlVideo:").append(getUrlVideo() != null ? getUrlVideo() : "null").append("}]").toString();
    }

    /**
     * Combines the Realm path, the table name and the row index using the 17/31 scheme, covering
     * the same three values that equals compares. The row index is folded with rowIndex ^
     * (rowIndex >>> 32), so index 5 contributes 5 and index 2^32 contributes 1.
     */
    @Override
    public int hashCode()
    {
        String realmPath = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();
        int result = 17;
        result = 31 * result + (realmPath != null ? realmPath.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        result = 31 * result + (int)(rowIndex ^ rowIndex >>> 32);
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in the same
     * Realm file; field values are not compared. Because getClass() must match, an unmanaged
     * PosicaoMobile never equals a proxy, even with identical values.
     */
    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
            return false;
        PosicaoMobileRealmProxy other = (PosicaoMobileRealmProxy)obj;
        String realmPath = realm.getPath();
        String otherRealmPath = other.realm.getPath();
        // Null-safe comparison: two null paths count as equal, while a null and a non-null path do
        // not.
        if(realmPath != null ? !realmPath.equals(otherRealmPath) : otherRealmPath != null)
            return false;
        String tableName = row.getTable().getName();
        String otherTableName = other.row.getTable().getName();
        if(tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;
        // Row indices are compared last, only after path and table name have matched.
        return row.getIndex() == other.row.getIndex();
    }

    /**
     * Must match the literal used in initTable and validateTable. Changing one without the others
     * makes validation look for a table that initTable never creates.
     */
    public static String getTableName()
    {
        return "class_PosicaoMobile";
    }

    /**
     * Holds the column index of each of the 25 fields, looked up by name in a given table.
     * Accessors use these indices rather than fixed positions, so the proxy works whatever order
     * the columns have in the file.
     */
    static final class PosicaoMobileColumnInfo extends ColumnInfo
    {
        /**
         * Each index is final and set in the constructor, so one instance describes one table
         * layout for its whole life.
         */
        public final long idIndex;
        public final long dataGPSIndex;
        public final long dataGtwIndex;
        public final long latitudeIndex;
        public final long longitudeIndex;
        public final long localizacaoIndex;
        public final long statusIgnicaoIndex;
        public final long statusBloqueioIndex;
        public final long dataEventoIndex;
        public final long descricaoEventoIndex;
        public final long velocidadeIndex;
        public final long motoristaIndex;
        public final long proaIndex;
        public final long flagIndex;
        public final long rpmIndex;
        public final long horimetroIndex;
        public final long odometroIndex;
        public final long nivelCombustivelIndex;
        public final long temperaturaIndex;
        public final long bateriaVeiculoIndex;
        public final long bateriaIndex;
        public final long odometroStrIndex;
        public final long evento_idIndex;
        public final long popLayoutClientIndex;
        public final long urlVideoIndex;

        /**
         * Resolves each field through getValidColumnIndex, passing the file path and class name
         * along with the field name. Each name and index pair is recorded in indicesMap as it is
         * resolved, and the complete map is then handed to setIndicesMap.
         */
        PosicaoMobileColumnInfo(String path, Table table)
        {
            // Sized for 25 entries, one per field.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(25);
            idIndex = getValidColumnIndex(path, table, "PosicaoMobile", "id");
            indicesMap.put("id", idIndex);
            dataGPSIndex = getValidColumnIndex(path, table, "PosicaoMobile", "dataGPS");
            indicesMap.put("dataGPS", dataGPSIndex);
            dataGtwIndex = getValidColumnIndex(path, table, "PosicaoMobile", "dataGtw");
            indicesMap.put("dataGtw", dataGtwIndex);
            latitudeIndex = getValidColumnIndex(path, table, "PosicaoMobile", "latitude");
            indicesMap.put("latitude", latitudeIndex);
            longitudeIndex = getValidColumnIndex(path, table, "PosicaoMobile", "longitude");
            indicesMap.put("longitude", longitudeIndex);
            localizacaoIndex = getValidColumnIndex(path, table, "PosicaoMobile", "localizacao");
            indicesMap.put("localizacao", localizacaoIndex);
            statusIgnicaoIndex = getValidColumnIndex(path, table, "PosicaoMobile", "statusIgnicao");
            indicesMap.put("statusIgnicao", statusIgnicaoIndex);
            statusBloqueioIndex = getValidColumnIndex(path, table, "PosicaoMobile", "statusBloqueio");
            indicesMap.put("statusBloqueio", statusBloqueioIndex);
            dataEventoIndex = getValidColumnIndex(path, table, "PosicaoMobile", "dataEvento");
            indicesMap.put("dataEvento", dataEventoIndex);
            descricaoEventoIndex = getValidColumnIndex(path, table, "PosicaoMobile", "descricaoEvento");
            indicesMap.put("descricaoEvento", descricaoEventoIndex);
            velocidadeIndex = getValidColumnIndex(path, table, "PosicaoMobile", "velocidade");
            indicesMap.put("velocidade", velocidadeIndex);
            motoristaIndex = getValidColumnIndex(path, table, "PosicaoMobile", "motorista");
            indicesMap.put("motorista", motoristaIndex);
            proaIndex = getValidColumnIndex(path, table, "PosicaoMobile", "proa");
            indicesMap.put("proa", proaIndex);
            flagIndex = getValidColumnIndex(path, table, "PosicaoMobile", "flag");
            indicesMap.put("flag", flagIndex);
            rpmIndex = getValidColumnIndex(path, table, "PosicaoMobile", "rpm");
            indicesMap.put("rpm", rpmIndex);
            horimetroIndex = getValidColumnIndex(path, table, "PosicaoMobile", "horimetro");
            indicesMap.put("horimetro", horimetroIndex);
            odometroIndex = getValidColumnIndex(path, table, "PosicaoMobile", "odometro");
            indicesMap.put("odometro", odometroIndex);
            nivelCombustivelIndex = getValidColumnIndex(path, table, "PosicaoMobile", "nivelCombustivel");
            indicesMap.put("nivelCombustivel", nivelCombustivelIndex);
            temperaturaIndex = getValidColumnIndex(path, table, "PosicaoMobile", "temperatura");
            indicesMap.put("temperatura", temperaturaIndex);
            bateriaVeiculoIndex = getValidColumnIndex(path, table, "PosicaoMobile", "bateriaVeiculo");
            indicesMap.put("bateriaVeiculo", bateriaVeiculoIndex);
            bateriaIndex = getValidColumnIndex(path, table, "PosicaoMobile", "bateria");
            indicesMap.put("bateria", bateriaIndex);
            odometroStrIndex = getValidColumnIndex(path, table, "PosicaoMobile", "odometroStr");
            indicesMap.put("odometroStr", odometroStrIndex);
            evento_idIndex = getValidColumnIndex(path, table, "PosicaoMobile", "evento_id");
            indicesMap.put("evento_id", evento_idIndex);
            popLayoutClientIndex = getValidColumnIndex(path, table, "PosicaoMobile", "popLayoutClient");
            indicesMap.put("popLayoutClient", popLayoutClientIndex);
            urlVideoIndex = getValidColumnIndex(path, table, "PosicaoMobile", "urlVideo");
            indicesMap.put("urlVideo", urlVideoIndex);
            // Called last, after all 25 entries are in, so the map passed on is complete.
            setIndicesMap(indicesMap);
        }
    }

}
