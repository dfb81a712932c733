/*
 * Links a vehicle to an integration within an application by holding three boxed ids, each of
 * which may be null.
 */
package org.elviro.rastreamentoveicular.model.dto;

public class VinculoIntegracaoVeiculoDto {

    private Long vehicleId;
    private Long integrationId;
    private Long aplicacaoId;


    public VinculoIntegracaoVeiculoDto (){

    }
    /**
     * All three parameters are Long, so the compiler cannot catch swapped arguments; the order is
     * vehicle, integration, application.
     */
    public VinculoIntegracaoVeiculoDto (Long vehicleId, Long integrationId, Long aplicacaoId){
        this.vehicleId = vehicleId;
        this.integrationId = integrationId;
        this.aplicacaoId = aplicacaoId;
    }

    public Long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public Long getIntegrationId() {
        return integrationId;
    }

    public void setIntegrationId(Long integrationId) {
        this.integrationId = integrationId;
    }

    public Long getAplicacaoId() {
        return aplicacaoId;
    }

    public void setAplicacaoId(Long aplicacaoId) {
        this.aplicacaoId = aplicacaoId;
    }
}
